/*
 * A JTextField whose minimum and preferred sizes are never narrower than they are tall. All other
 * behaviour is JTextField's, plus a constructor that only sets the background colour.
 */
package gpf.awt.basic;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class JTextField2 extends JTextField {
  public JTextField2() {
    super();
  }

  public JTextField2(Document doc, String text, int columns) {
    super(doc, text, columns);
  }

  public JTextField2(int columns) {
    super(columns);
  }

  public JTextField2(String text) {
    super(text);
  }

  public JTextField2(String text, int columns) {
    super(text, columns);
  }

  public JTextField2(Color c) {
    setBackground(c);
  }

  /**
   * If the size is taller than it is wide, the width is raised to the height; for example, 5x20
   * becomes 20x20.
   */
  public Dimension getMinimumSize() {
    Dimension ans = super.getMinimumSize();
    if (ans.height > ans.width) {
      ans.width = ans.height;
    }
    return ans;
  }

  public Dimension getPreferredSize() {
    Dimension ans = super.getPreferredSize();
    if (ans.height > ans.width) {
      ans.width = ans.height;
    }
    return ans;
  }
}
