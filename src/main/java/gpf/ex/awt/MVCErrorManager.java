package gpf.ex.awt;

import gpf.awt.JModal;
import gpf.ex.ExceptionMonitor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/** For an independent model / view / controller object (a user interface
    component), this class maintains a count of the errors that have occurred
    in various particular ways. Each kind of error has its own maximum number
    of times it is shown to the user and written to the error log.
 */
public class MVCErrorManager {

  /** If this boolean is true, logging and reporting of MVC errors is disabled
      no matter what.
   */
  protected static boolean allDisabled = false;

  public static boolean getAllDisabled() {
    return allDisabled;
  }

  public static void setAllDisabled(boolean yes) {
    allDisabled = yes;
  }

  /** Turn off error management and reporting for the MVC unit associated with
      this object.
   */
  protected boolean enabled;

  public void setEnabled(boolean yes) {
    enabled = yes;
  }

  /** Write out to the error log the first occurances of edit errors. */
  protected int maxEditErrorLogCount = 3;

  public int getMaxEditErrorLogCount() {
    return maxEditErrorLogCount;
  }

  public void setMaxEditErrorLogCount(int mc) {
    maxEditErrorLogCount = mc;
  }

  /** Write out to the error log the first occurances of paint errors. */
  protected int maxPaintErrorLogCount = 3;

  public int getMaxPaintErrorLogCount() {
    return maxPaintErrorLogCount;
  }

  public void setMaxPaintErrorLogCount(int paintCount) {
    maxPaintErrorLogCount = paintCount;
  }

  /** Show the user at most this many edit errors. */
  protected int maxEditErrorDisplayCount = 3;

  public int getMaxEditErrorDisplayCount() {
    return maxEditErrorDisplayCount;
  }

  public void setMaxEditErrorDisplayCount(int editCount) {
    maxEditErrorDisplayCount = editCount;
  }

  /** Show the user at most this many paint errors. */
  protected int maxPaintErrorDisplayCount = 3;

  public int getMaxPaintErrorDisplayCount() {
    return maxPaintErrorDisplayCount;
  }

  public void setMaxPaintErrorDisplayCount(int paintCount) {
    maxPaintErrorDisplayCount = paintCount;
  }

  protected int editErrorCount = 0;

  protected int paintErrorCount = 0;

  public MVCErrorManager() {
  }

  /** Check the error count, alert the user and manage what errors get
      reported.
   */
  public void logEditError(Throwable t) {
    if (allDisabled) return;
    if (!enabled) return;
    if (editErrorCount < maxEditErrorDisplayCount) {
      JModal.ex(t, "Edit error:");
    }
    if (editErrorCount < maxEditErrorLogCount) {
      ExceptionMonitor.reportException(t);
    }
    editErrorCount++;
  }

  /** Check the error count, alert the user and manage what errors get
      reported.
   */
  public void logPaintError(Throwable t) {
    if (allDisabled) return;
    if (!enabled) return;
    if (paintErrorCount < maxPaintErrorDisplayCount) {
      JModal.ex(t, "Paint error:");
    }
    if (paintErrorCount < maxPaintErrorLogCount) {
      ExceptionMonitor.reportException(t);
    }
    paintErrorCount++;
  }

  /** Display a marker showing that an error has occured. */
  public void paint(Component c, Graphics g) {
    if (getErrorCount() == 0) {
      return;
    }
    int x = 32;
    int y = c.getHeight() - 2;
    g.setColor(Color.red);
    if (paintErrorCount > 0) {
      g.drawString("paint errors: " + paintErrorCount, x, y);
      y -= 16;
    }
    if (editErrorCount > 0) {
      g.drawString("edit errors:" + editErrorCount, x, y);
    }
  }

  /** Reset the error counts. */
  public void reset() {
    editErrorCount = 0;
    paintErrorCount = 0;
  }

  public int getErrorCount() {
    return editErrorCount + paintErrorCount;
  }

  public boolean getEnabled() {
    return enabled && !allDisabled;
  }
}
