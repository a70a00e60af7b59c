/*
 * Creates a JTextArea that paints its text through ITextAreaUI and so through IPlainView.
 */
package gpf.awt.text;

import javax.swing.JTextArea;

public class ITextArea extends JTextArea {
  public ITextArea(String text) {
    super(text);
    this.setUI(new ITextAreaUI());
  }

}
