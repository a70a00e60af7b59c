/*
 * A checked exception that carries the views that failed, and can show its message followed by
 * each view's target in a warning or an info dialog.
 */
package pm2;

import gpf.awt.JModal;

import java.util.List;

public class ConfigException
extends Exception {

  public List<View> getViewsWithErrors() {
    return viewsWithErrors;
  }
  protected List<View> viewsWithErrors;
  
  public ConfigException(
      String text, 
      List<View> viewsWithErrors) {
    super(text);
    this.viewsWithErrors = viewsWithErrors;
  }
  public void createUserWarningDialog() {
    StringBuilder sb = new StringBuilder(getMessage());
    for (View v : viewsWithErrors) {
      sb.append("\n  " + v.getTarget());
    }
    JModal.warn(sb.toString());
  }
  
  /**
   * Unlike the warning, each target is set off by a blank line and a dash, and the text ends with
   * a newline.
   */
  public void createUserInfoDialog() {
    StringBuilder sb = new StringBuilder(getMessage());
    for (View v : viewsWithErrors) {
      sb.append("\n\n - " + v.getTarget());
    }
    sb.append("\n");
    JModal.info(sb.toString());
  }
}
