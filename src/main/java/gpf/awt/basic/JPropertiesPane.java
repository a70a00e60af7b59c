/*
 * Lays out a column of labels beside a column of controls, one pair per row.
 */
package gpf.awt.basic;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class JPropertiesPane extends JPanel {
  /**
   * Throws NumberFormatException when the text is not an integer.
   */
  public static int getInt(JTextField tf) {
    return Integer.parseInt(tf.getText());
  }
  
  public JPropertiesPane(){
    super(new BorderLayout());
  }
  
  /**
   * Each GridLayout has one column with 4-pixel gaps, so label i and component i share a row
   * height. components needs at least labels.length entries.
   */
  public void initLayout(String[] labels, JComponent[] components){
    JPanel labelPane = new JPanel(new GridLayout(0, 1, 4, 4));
    JPanel controlsPane = new JPanel(new GridLayout(0, 1, 4,4));
    
    for (int i = 0; i < labels.length; i++) {
      labelPane.add(new JLabel(labels[i]));
      controlsPane.add(components[i]);
    }
    
    add(labelPane, BorderLayout.WEST);
    add(controlsPane);
  }
}
