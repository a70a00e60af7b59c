/*
 * Logs to a text area: input lines are prefixed with "> ", and every line ends with a newline.
 */
package gpf.awt.basic;

import gpf.util.Log;

import javax.swing.JTextArea;

public class JTextAreaLog implements Log {
  public JTextAreaLog(JTextArea area) {
    this.area = area;
  } 
  
  public void in(String text) {
    area.append("> " + text + "\n");
  }

  public void out(String text) {
    area.append(text + "\n");
  }
  
  protected JTextArea area;
}
