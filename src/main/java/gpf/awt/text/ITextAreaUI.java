/*
 * Supplies IPlainView as the view for every element, whatever the text area's line-wrap setting.
 */
package gpf.awt.text;

import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Element;
import javax.swing.text.View;

public class ITextAreaUI extends BasicTextAreaUI {
  @Override
  public View create(Element elem) {
    return new IPlainView(elem);
  }
}
