package gpf.awt.basic;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A button that opens a separate Window holding the components given to add. Those components live
 * in layout, not in this panel.
 */
class JPopupComponent extends JPanel implements ActionListener {

  // LIFE CYCLE
  public JPopupComponent() {
    super(new BorderLayout());
    initComponents();
    initActions();
    initLayout();
  }

  public void actionPerformed(ActionEvent e) {
    show();
  }

  // INITIALIZATION
  public void initComponents() {
    link = new JButton();
    layout = new JPanel(new BorderLayout());
  }

  public void initActions() {
    link.addActionListener(this);
  }

  public void initLayout() {
    // super.add is needed because add(JComponent) is overridden to put components in the popup,
    // which would capture the button.
    super.add(link);
  }

  // OPERATIONS
  public void initWindow() {
    // Created once, on the first show. The top-level ancestor must be a JFrame.
    JFrame root = (JFrame) getTopLevelAncestor();
    window = new Window(root);
    window.add(layout);
  }

  /**
   *   Fit the window to the underlying component
   *       and show
   *   
   * @see  gpf.awt.basic.JPopupComponent#prepareShow()
   */
  public void show() {
    prepareShow();
    if (window == null) {
      initWindow();
    }

    Dimension ans = layout.getPreferredSize();

    // getLocationOnScreen needs the button to be showing. If belowLink is false, the window's top
    // is aligned with the button's top.
    Point loc = getLocationOnScreen();
    if (belowLink) {
      loc.y += getHeight();
    }

    // The window is at least as wide as the button and the content, and at least as tall as that
    // width. With a 100 px button and 80x40 content, the window is 100x100.
    int w = getWidth();
    int h = ans.height;
    if (h < w) {
      h = w;
    }
    if (ans.width > w) {
      w = ans.width;
    }
    window.setLocation(loc.x, loc.y);
    window.setSize(w, h);
    updateWindowSize();
    window.show();
  }

  /**
   *   Change the label of the link
   * @param label
   */
  public void setLinkText(String label) {
    link.setText(label);
    link.revalidate();
    link.repaint();
  }

  public void hide() {
    window.hide();
  }

  public void show(boolean b) {
    if (b) {
      super.show();
      return;
    }
    if (window != null) {
      window.hide();
    }
    super.hide();
  }


  /**
   *   Delegated operation
   * @param component
   */
  public void add(JComponent component) {
    layout.add(component);
  }

  /**
   *   Delegated operation
   * @param component
   */
  public void add(JComponent component, int constraints) {
    layout.add(component, constraints);
  }

  /**
   *   Invoked at the beginning of show
   */
  public void prepareShow() {
  }

  /**
   *   Delegated operation
   * @param component
   */
  public void remove(JComponent component) {
    layout.remove(component);
  }

  /**
   *   Update the window size to be able to fill the 
   *   screen and not be larger than screen
   *   
   */
  public void updateWindowSize() {
    // Adds an 8 px margin and never shrinks the window. It moves the window to end 4 px inside the
    // screen, or fills the screen minus 4 px on each side. On a 1024 px wide screen with nw 300
    // and x 900, x becomes 720.
    Dimension ans = layout.getPreferredSize();
    int pw = window.getWidth();
    int ph = window.getHeight();
    int x = window.getX();
    int y = window.getY();

    int nw = ans.width;
    int nh = ans.height;

    // nothing to do if the content already fits
    if (nw < pw && nh < ph) {
      return;
    }
    nw += 8;
    if (nw < pw) {
      nw = pw;
    }

    nh += 8;
    if (nh < ph) {
      nh = ph;
    }
    Toolkit tk = window.getToolkit();
    Dimension sz = tk.getScreenSize();
    int w = sz.width;
    int h = sz.height;

    // shift back inside the screen
    if (nw + x > w) {
      x = w - nw - 4;
    }

    if (nh + y > h) {
      y = h - nh - 4;
    }

    // clamp to the screen size
    if (nw + x > w || x < 4) {
      nw = w - 8;
      x = 4;
    }

    if (nh + y > h || y < 4) {
      nh = h - 8;
      y = 4;
    }

    // Skips setLocation, setSize and validate when nothing changed.
    if (nw == pw && nh == ph && x == window.getX() && y == window.getY()) {
      return;
    }
    window.setLocation(x, y);

    window.setSize(nw, nh);
    window.validate();
  }

  // DATA MEMBERS
  protected JButton link;
  protected Window window;
  protected JPanel layout;

  protected boolean belowLink = true;
}
