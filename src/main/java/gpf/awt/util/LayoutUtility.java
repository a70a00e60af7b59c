package gpf.awt.util;

import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A collection of utility methods to setup demo GUIs quickly.
 *
 */
public class LayoutUtility {


//Views ________________________________________________________________________


  /**
   * Creates a JFrame with the given component as content pane.
   * Initial size=640*480; closing the frame exits the application.
   */
  static public JFrame frame( JComponent view, String title ) {
    // The frame is sized but not shown; the caller must make it visible.
    int width = 640;
    int height = 480;
    JFrame frame = new JFrame (title);
    frame.setSize (width, height);
    // Closing any frame built here calls System.exit(0), which ends the whole application and not
    // just this window.
    WindowListener wndCloser = new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    };
    frame.addWindowListener(wndCloser);
    frame.setContentPane(view);
    return frame;
  }


  /**
   * Creates a JFrame with the given component as content pane and the given
   * size; closing the frame exits the application.
   */
  static public JFrame frame( JComponent view, String title, int width, int height ) {
    JFrame frame = new JFrame (title);
    frame.setSize (width, height);
    WindowListener wndCloser = new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    };
    frame.addWindowListener(wndCloser);
    frame.setContentPane(view);
    return frame;
  }


  static public void title(JComponent component, String title) {
    component.setBorder( BorderFactory.createTitledBorder(title));
  }


  /**
   * Layout components as a two row by two column grid.
   */
  static public JPanel quad(JComponent c1, JComponent c2, JComponent c3, JComponent c4) {
    // GridLayout fills row by row: c1 top left, c2 top right, c3 bottom left, c4 bottom right.
    JPanel panel = new JPanel(new GridLayout(2,2));
    panel.add(c1);
    panel.add(c2);
    panel.add(c3);
    panel.add(c4);
    return panel;
  }


//Components ___________________________________________________________________


  static public JTabbedPane tabbed( JComponent[] components, String[] titles) {
    JTabbedPane tabbedPane = new JTabbedPane();
    // The component count drives the loop. Titles must be at least as many as components; extra
    // titles are ignored.
    for (int i=0; i < components.length; i++) {
      tabbedPane.addTab(titles[i],components[i]);
    }
    return tabbedPane;
  }

}
