/*
 * Shares one static progress bar whose range is 0 to 10000, so setValue(0.5f) shows 5000; each
 * setter then revalidates and repaints it.
 */
package gpf.awt.util;

import javax.swing.JProgressBar;

public class Progress {

  static public JProgressBar bar = new JProgressBar(0,10000);


  static public void setValue(float value) {
    bar.setValue( (int)(value*10000f) );
    bar.revalidate();
    bar.repaint();
  }


  static public void setString(String s) {
    bar.setString(s);
    bar.revalidate();
    bar.repaint();
  }

}
