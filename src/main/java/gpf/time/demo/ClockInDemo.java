/*
 * Builds a panel holding a JClockIn tied to this class and two JClock instances, the second given
 * DateFormat.DMY, and shows it through Utilities.frame.
 */
package gpf.time.demo;

import gpf.awt.Utilities;
import gpf.time.DateFormat;
import gpf.time.awt.JClock;
import gpf.time.awt.JClockIn;

import javax.swing.JPanel;

public class ClockInDemo {

  public ClockInDemo() {
  }
  
  public static void main(String[] args) {
    JPanel p = new JPanel();
    p.add(new JClockIn(ClockInDemo.class));
    p.add(new JClock());
    p.add(new JClock(DateFormat.DMY));
    Utilities.frame(p, ClockInDemo.class);    
  }
  
}
