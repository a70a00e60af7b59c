/*
 * A panel with a slider and a combo box. The constructor calls none of the init methods, and
 * initComponents must run before initLayout, which adds the fields it creates.
 */
package gpf.awt.basic;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSlider;

public class JTimeline extends JPanel {
  public void initActions(){
    
  }
  
  public void initComponents() {
    slider = new JSlider();
    selector = new JComboBox();
  }
  
  public void initLayout() {
    add(slider, BorderLayout.CENTER);
    add(selector, BorderLayout.EAST);
  }
  
  protected JComboBox selector;
  protected JSlider slider;
}
