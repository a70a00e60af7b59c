package gpf.awt.basic;

import gpf.util.Format2;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;

/**
 * XTextPane enhances JTextPane with character attribute setting.
 * 
 */
public class XTextPane extends JTextPane {

  /**
   * Remove the given character attribute from the text pane.
   * 
   * @param att the attribute name.
   */
  public void clearCharacterAttribute(String att) {
    // Remember the selection bounds
    int originalStart = getSelectionStart();
    // The selection is saved so it can be restored after the temporary reselection.
    int originalEnd = getSelectionEnd();
    // Set the selection bounds to the whole text
    setSelectionStart(0);
    setSelectionEnd(getText().length() - 1);
    // Get the character attribute (uniform configuration)
    AttributeSet aset = getCharacterAttributes();
    // The attribute is removed from a copy of the set, which then replaces the character
    // attributes of the selection. Any exception is printed.
    if (aset.isDefined(att)) {
      try {
        // Suppress attribute only if attribute is set
        SimpleAttributeSet cleared = new SimpleAttributeSet(aset);
        cleared.removeAttribute(att);
        setCharacterAttributes(cleared, true);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Set back the original selection bounds
    setSelectionStart(originalStart);
    setSelectionEnd(originalEnd);
    return;
  }

  // clearCharacterAttribute

  /**
   * Apply the given style to the given lines. Positions are line numbers (starting at zero)
   * 
   * @param att the style name to apply.
   * @param position the line numbers on which the style is applied.
   */
  public void setCharacterAttribute(String att, int[] position) {

    // Remember the selection bounds
    int originalStart = getSelectionStart();
    int originalEnd = getSelectionEnd();
    // Get the offset of lines in the text pane
    int[] lineOffset = Format2.lineOffsets(getText());
    // Loop and set span for each target line
    for (int i = 0; i < position.length; i++) {
      // Each position must index lineOffsets; this read sits outside the try.
      System.out.println(">> style:" + position[i] + "|" + lineOffset[position[i]]);
      // Line n is styled from lineOffset[n] up to lineOffset[n+1].
      try {
        // Failures (e.g. no following line offset) are ignored
        setCharacterAttribute(att, lineOffset[position[i]], lineOffset[position[i] + 1]);
      } catch (Exception e) {
      }
    }
    // Set back the original selection bounds
    setSelectionStart(originalStart);
    setSelectionEnd(originalEnd);
    return;

  }

  // setCharacterAttribute

  /**
   * Apply the given style to the characters between the two offsets
   * 
   * @param att the style name to apply.
   * @param start the 1st offset.
   * @param end the 2nd offset.
   */
  public void setCharacterAttribute(String att, int start, int end) {
    // Set the selection bounds
    setSelectionStart(start);
    setSelectionEnd(end);
    // Get the character attribute (uniform configuration)
    AttributeSet aset = getCharacterAttributes();
    // A range where att is already defined is left untouched; otherwise replace = true swaps all
    // of its character attributes for the named style.
    if (!aset.isDefined(att)) {
      setCharacterAttributes(getStyle(att), true);
    }
    return;
  }

}
