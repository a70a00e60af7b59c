package gpf.awt.basic;

import gpf.awt.Utilities;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

/**
 * SFrame: Semi transparent frame.
 * 
 */
public class SFrame extends JFrame {

  private static final long serialVersionUID = 0L;

  // Alpha option
  protected boolean alpha = true;

  // The background image
  protected Image background;

  /**
   * Constructor.
   * 
   */
  public SFrame() {
    // A new frame starts unfocused, so it starts non-opaque; Driver switches opacity each time
    // focus changes.
    Utilities.setOpaque (this, false);
    addWindowFocusListener(new Driver());
  }

  /**
   * Constructor. The title is set.
   * 
   * @param title the title.
   */
  public SFrame(String title) {
    super(title);
    Utilities.setOpaque (this, false);
    addWindowFocusListener(new Driver());
  }

  /**
   * Set the alpha option.
   * 
   * @param option the alpha option.
   */
  public void setAlpha(boolean option) {
    alpha = option;
  }

  /**
   * Update the background image.
   */
  public void updateBackground() {
    try {
      Robot robot = new Robot();
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Captures the whole default screen from (0,0). If Robot cannot be created or the capture
      // fails, the error is printed and background keeps its previous value, which may still be
      // null.
      background = robot.createScreenCapture(new Rectangle(0, 0, (int) screenSize.getWidth(), (int) screenSize
              .getHeight()));
      // Update the glass pane.
      getGlassPane().repaint();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Make the frame visible or hide it.
   * 
   * @param option visible or hide.
   */
  public void setVisible(boolean option) {
    // The screen is captured before the frame is shown or hidden, so the capture never contains
    // this frame's newly shown contents.
    updateBackground();
    super.setVisible(option);
  }

  /**
   * Paint the main panel.
   * 
   * @param g the graphic context.
   */
  public void paint(Graphics g) {
    if (alpha) {
      // Only valid while the frame is showing. Drawing the full-screen capture at minus the frame
      // origin lines it up with the screen. A frame at (100,50) draws the image at (-100,-50), so
      // the frame shows what lies behind it.
      Point mainOrigin = getLocationOnScreen();
      Point imageOrigin = new Point(-mainOrigin.x, -mainOrigin.y);
      g.drawImage(background, imageOrigin.x, imageOrigin.y, null);
      // Have to access insets
      Insets insets = getInsets();
      g.translate(insets.left, insets.top);
      getRootPane().paint(g);
      g.translate(-insets.left, -insets.top);
    } else {
      // If alpha is disabled we draw the frame with normal
      // swing components.
      super.paint(g);
    }
  }

  /**
   * Get the alpha option.
   * 
   * @return the alpha option.
   */
  public boolean getAlpha() {
    return alpha;
  }

  public class Driver implements WindowFocusListener {

    /**
     * When I gain focus I become opaque.
     * 
     * @param e the window event.
     */
    public void windowGainedFocus(WindowEvent e) {
      // While focused, paint takes the normal Swing path.
      setAlpha(false);
      Utilities.setOpaque (SFrame.this, true);
    }

    /**
     * When I lose focus I become translucent.
     * 
     * @param e the window event.
     */
    public void windowLostFocus(WindowEvent e) {
      setAlpha(true);
      Utilities.setOpaque (SFrame.this, false);
    }

  }
  // Driver

}
