package gpf.awt.basic;

import gpf.awt.Utilities;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * TFrame: Translucent frame.
 * 
 */
public class TFrame extends JFrame {

  private static final long serialVersionUID = 0L;

  // The translucent factor
  public float alpha = 0.90f;

  // The background image
  public Image background;

  // The composite state
  public AlphaComposite composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
          1.0f - alpha);

  /**
   * Constructor.
   * 
   */
  public TFrame() {
  }

  /**
   * Constructor. The title is set.
   * 
   * @param title the title.
   */
  public TFrame(String title) {
    super(title);
  }

  /**
   * Set the transparence.
   * 
   * @param option the transparence.
   */
  public void setAlpha(float option) {
    // The composite uses 1 - alpha, so the default 0.90 draws the capture at 0.10 opacity. A value
    // outside 0..1 makes getInstance throw after alpha has already been stored.
    alpha = option;
    // We create a new composite of type SRC_OVER with the new value of alpha
    composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f - alpha);
  }

  /**
   * Update the background image.
   */
  public void updateBackground() {
    try {
      Robot robot = new Robot();
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Captures the whole default screen from (0,0). On any failure the error is printed and the
      // old background, possibly null, is kept.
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
    // Captured before showing, so the shot holds the screen as it was before this call.
    updateBackground();
    super.setVisible(option);
    // Runs after every call, whether showing or hiding.
    Utilities.setOpaque (this, false);
  }

  /**
   * Paint the main panel.
   * 
   * @param g the graphic context.
   */
  public void paint(Graphics g) {
    // Swing content is painted first and the capture is blended on top. Reversing the order would
    // let the content cover the capture. The composite stays set on g afterwards.
    super.paint(g);
    Point mainOrigin = getLocationOnScreen();
    // Negating the on-screen origin aligns the capture with the screen. A frame at (200,120) draws
    // it at (-200,-120).
    Point imageOrigin = new Point(-mainOrigin.x, -mainOrigin.y);
    ((Graphics2D) g).setComposite(composite);
    g.drawImage(background, imageOrigin.x, imageOrigin.y, null);
  }

  /**
   * Get the alpha factor.
   * 
   * @return the alpha factor.
   */
  public float getAlpha() {
    return alpha;
  }

  // @formatter:off
/**
 * The TGlassPane: the drawing pane.
 */
// @formatter:on
  public class TGlassPane extends JPanel {

    /**
     * paint here never calls super, so this pane's own children and border are not drawn through
     * it; only the blended capture is.
     */
    private static final long serialVersionUID = 0L;

    /**
     * The paint method of the glass pane.
     * 
     * @param g graphic context.
     */
    public void paint(Graphics g) {

      // Do not draw any background.
      // Get the position of the panel.
      Point panelOrigin = getLocationOnScreen();
      // Compute the position of the image.
      Point imageOrigin = new Point(-panelOrigin.x, -panelOrigin.y);
      // Set composite of type SRC_OVER.
      ((Graphics2D) g).setComposite(composite);
      // Draw the appropriate image portion.
      g.drawImage(background, imageOrigin.x, imageOrigin.y, null);
    }

    /**
     * Paint the component.
     * 
     * @param g graphic context.
     */
    public void paintComponent(Graphics g) {
      // Get the position of the panel.
      Point panelOrigin = getLocationOnScreen();
      // Compute the position of the image.
      Point imageOrigin = new Point(-panelOrigin.x, -panelOrigin.y);
      // Set composite of type SRC_OVER.
      ((Graphics2D) g).setComposite(composite);
      // Draw the appropriate image portion.
      g.drawImage(background, imageOrigin.x, imageOrigin.y, null);
    }
  }
  // TGlassPane

}
// TFrame
