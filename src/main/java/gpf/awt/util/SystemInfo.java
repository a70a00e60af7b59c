/*
 * Shows a fixed set of Java system properties in one message dialog, each value wrapped at the
 * shared column width by inc.
 */
package gpf.awt.util;

import javax.swing.JOptionPane;

public class SystemInfo {

  protected static int columns = 40;

  void display() {

    StringBuffer buffer = new StringBuffer();
    inc("java.version",buffer);
    inc("java.vendor",buffer);
    inc("java.home",buffer);
    inc("java.class.version",buffer);
    inc("java.class.path",buffer);
    inc("java.library.path",buffer);

    JOptionPane.showMessageDialog(null,buffer.toString());
  }

  /**
   * Appends the named system property to the list, broken into lines of
   * <code>columns</code> characters.
   */
  static public void inc(String property, StringBuffer list) {
    StringBuffer property2 = new StringBuffer( System.getProperty(property));
    // Newlines are inserted from the last break backwards so earlier offsets stay valid, e.g. a
    // 95-character value gets breaks at 80, then 40.
    for(int i=property2.length()/columns; i>0; i--) {
       property2.insert(columns*i,"\n");
    }
    list.append(property + ":\n" + property2 + "\n");
  }
}
