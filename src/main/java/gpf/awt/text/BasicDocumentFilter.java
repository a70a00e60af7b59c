/*
 * Filters text typed or pasted into a Swing document: each inserted or replacing string loses the
 * characters whose class is not allowed, and the rest then passes through the optional TextCase
 * before it reaches the document. Removals pass through unchanged. The four allow flags and the
 * case are plain mutable fields read at every edit, so changing them affects later edits only.
 * install attaches the filter to a text component's document.
 */
package gpf.awt.text;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

public class BasicDocumentFilter extends DocumentFilter {
  protected boolean allowOthers = false;
  public boolean getAllowOthers() { return allowOthers; }
  public void setAllowOthers(boolean allowOthers) { this.allowOthers = allowOthers; }

  protected boolean allowSpaces = true;
  public boolean getAllowSpaces() { return allowSpaces; }
  public void setAllowSpaces(boolean allowSpaces) { this.allowSpaces = allowSpaces; }

  protected boolean allowLetters = true;
  public boolean getAllowLetters() { return allowLetters; }
  public void setAllowLetters(boolean allowLetters) { this.allowLetters = allowLetters; }

  protected boolean allowDigits = false;
  public boolean getAllowDigits() { return allowDigits; }
  public void setAllowDigits(boolean allowDigits) { this.allowDigits = allowDigits; }

  protected TextCase textCase = null;
  public TextCase getTextCase() { return textCase; }
  public void setTextCase(TextCase textCase) { this.textCase = textCase; }

  public BasicDocumentFilter(TextCase textCase, boolean allowLetters, boolean allowDigits, boolean allowSpaces, boolean allowOthers) {
    this.textCase = textCase;
    this.allowLetters = allowLetters;
    this.allowDigits = allowDigits;
    this.allowSpaces = allowSpaces;
    this.allowOthers = allowOthers;
  }

  /**
   * Leaves allowOthers at its default of false.
   */
  public BasicDocumentFilter(TextCase textCase, boolean allowLetters, boolean allowDigits, boolean allowSpaces) {
    this.textCase = textCase;
    this.allowLetters = allowLetters;
    this.allowDigits = allowDigits;
    this.allowSpaces = allowSpaces;
  }

  /**
   * Leaves textCase null, so no case change is applied, and leaves allowOthers false.
   */
  public BasicDocumentFilter(boolean allowLetters, boolean allowDigits, boolean allowSpaces) {
    this.allowLetters = allowLetters;
    this.allowDigits = allowDigits;
    this.allowSpaces = allowSpaces;
  }

  public BasicDocumentFilter() { }

  /**
   * Casts the component's document to AbstractDocument, so a document of another class throws
   * ClassCastException; any earlier filter on that document is replaced.
   */
  public void install(JTextComponent textComponent) {
    AbstractDocument ddoc = (AbstractDocument) textComponent.getDocument();
    ddoc.setDocumentFilter(this);
  }

  @Override
  public void insertString(FilterBypass fb, int offs, String str, AttributeSet a) throws BadLocationException {
    super.insertString(fb, offs, doFilter(str), a);
  }

  @Override
  public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
    super.remove(fb, offset, length);
  }

  @Override
  public void replace(FilterBypass fb, int offs, int length, String str, AttributeSet a) throws BadLocationException {
    super.replace(fb, offs, length, doFilter(str), a);
  }

  /**
   * Keeps the allowed characters in their original order, then applies the case to the whole kept
   * string; for example, with only letters and spaces allowed, "a1 b" becomes "a b". A null string
   * stays null, so the bypass receives it unchanged.
   */
  protected String doFilter(String str) {
    if (str == null)
      return null;
    StringBuilder b = new StringBuilder();
    for (char ch : str.toCharArray())
      if (isLegalCharacter(ch))
        b.append(ch);
    String nstr = b.toString();
    if (textCase != null)
      nstr = textCase.apply(nstr);
    return nstr;
  }

  /**
   * Checks the letter, digit and whitespace classes in turn; when allowOthers is true every
   * character passes, so the other flags only narrow the result while it is false.
   */
  protected boolean isLegalCharacter(char ch) {
    if (Character.isLetter(ch) && allowLetters)
      return true;
    if (Character.isDigit(ch) && allowDigits)
      return true;
    if (Character.isWhitespace(ch) && allowSpaces)
      return true;
    if (allowOthers)
      return true;
    return false;
  }
}
