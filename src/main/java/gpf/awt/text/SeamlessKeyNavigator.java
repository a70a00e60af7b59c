/*
 * Lets navigation keys pass from one component to its neighbour once the caret reaches an edge, so
 * that arrow, page, Home, End, Backspace, Tab and Enter keys carry on past the edge of a field.
 * The listener sits on one component at a time, and keyPressed picks a handler by component kind.
 * The handler checks whether the caret is at the matching edge and asks the DocumentNavigation for
 * the neighbour. On a non-null answer it consumes the key, moves itself onto the neighbour and
 * places the caret there through restorePosition, using the direction from from(). The x and y
 * fields carry the caret column and row from one key press to the next.
 */
package gpf.awt.text;

import gpi.topic.Position;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

public class SeamlessKeyNavigator extends KeyAdapter {
  /**
   * Means "as far as possible" in caretToPos, which clamps it to the last row or the row's last
   * column.
   */
  static protected final int MAX = Integer.MAX_VALUE;

  protected Component component;
  public Component getComponent() { return component; }
  /**
   * Detaches from the old component before attaching to the new one, so only one component feeds
   * key events to this listener; null only detaches.
   */
  public void setComponent(Component c) {
    if (component != null)
      component.removeKeyListener(this);
    component = c;
    if (component != null)
      component.addKeyListener(this);
  }

  protected DocumentNavigation navigator;
  public DocumentNavigation getNavigator() { return navigator; }
  public void setNavigator(DocumentNavigation navigator) { this.navigator = navigator; }


  /**
   * When true, the caret in the component just entered lands on the edge facing the direction of
   * travel, so a second press of the same key moves on at once; when false, it lands on the near
   * edge.
   */
  protected boolean fastNavigation = true;
  public boolean getFastNavigation() { return fastNavigation; }
  public void setFastNavigation(boolean fastHomeEnd) { this.fastNavigation = fastHomeEnd; }

  /**
   * When true, Home and End navigate even when the caret is not at the start or end.
   */
  protected boolean overrideHomeEnd = true;
  public boolean getOverrideHomeEnd() { return overrideHomeEnd; }
  public void setOverrideHomeEnd(boolean homeEnd) { this.overrideHomeEnd = homeEnd; }

  /**
   * When true, Page Up and Page Down navigate from any caret position.
   */
  protected boolean overridePageUpDown = true;
  public boolean getOverridePageUpDown() { return overridePageUpDown; }
  public void setOverridePageUpDown(boolean pageUpDown) { this.overridePageUpDown = pageUpDown; }

  protected boolean overrideUpDown = false;
  public boolean getOverrideUpDown() { return overrideUpDown; }
  public void setOverrideUpDown(boolean upDown) { this.overrideUpDown = upDown; }

  /**
   * Caret column and row seen at the previous key press, or -1 when unknown. The edge flags are
   * set only when the caret differs from these values, and both are reset after each move so the
   * first press on the new component always checks the edges.
   */
  protected int x = -1;
  protected int y = -1;

  public SeamlessKeyNavigator(DocumentNavigation navigator) {
    this.navigator = navigator;
  }

  /**
   * JTextArea is tested first because it is also a JTextComponent and needs row-aware edge checks.
   */
  @Override
  public void keyPressed(KeyEvent e) {
    if (component instanceof JTextComponent) {
      if (component instanceof JTextArea)
        keyPressedOnTextArea(e);
      else
        keyPressedOnTextComponent(e);
    } else
      keyPressedOnComponent(e);
  }

  /**
   * A plain component has no caret, so every mapped key navigates whenever the navigator returns a
   * component; Backspace goes to previous, and Tab and Enter go to next.
   */
  protected void keyPressedOnComponent(KeyEvent e) {
    Component next = null;
    switch (e.getKeyCode()) {
      case KeyEvent.VK_UP:
        next = navigator.up();
        break;
      case KeyEvent.VK_DOWN:
        next = navigator.down();
        break;
      case KeyEvent.VK_LEFT:
        next = navigator.left();
        break;
      case KeyEvent.VK_RIGHT:
        next = navigator.right();
        break;

      case KeyEvent.VK_PAGE_UP:
        next = navigator.pageUp();
        break;
      case KeyEvent.VK_PAGE_DOWN:
        next = navigator.pageDown();
        break;

      case KeyEvent.VK_HOME:
        next = navigator.home();
        break;
      case KeyEvent.VK_END:
        next = navigator.end();
        break;

      case KeyEvent.VK_BACK_SPACE:
        next = navigator.previous();
        break;
      case KeyEvent.VK_TAB:
        next = navigator.next();
        break;
      case KeyEvent.VK_ENTER:
        next = navigator.next();
        break;
    }
    if (next != null) {
      e.consume();
      this.setComponent(next);
      x = -1;
      y = -1;
    }
  }
  /**
   * Up, Down, Tab and Enter always ask the navigator. Left, Right and Backspace ask only at the
   * matching end of the text, as do the page keys and Home and End unless their override is on.
   */
  protected void keyPressedOnTextComponent(KeyEvent e) {
    boolean atEnd = false;
    boolean atStart = false;
    Component next = null;
    JTextComponent textComp = (JTextComponent) component;
    int docLength = textComp.getDocument().getLength();
    int caret = textComp.getCaretPosition();
    // If the caret has not moved since the last press, both flags stay false and edge keys do not
    // navigate. Example: with the caret at 5 in a 5-character field after a move (x is -1), atEnd
    // is true, so Right calls navigator.right().
    if (caret != x) {
      atEnd = caret == docLength;
      atStart = caret == 0;
    }
    x = caret;
    switch (e.getKeyCode()) {
      case KeyEvent.VK_UP:
        next = navigator.up();
        break;
      case KeyEvent.VK_DOWN:
        next = navigator.down();
        break;
      case KeyEvent.VK_LEFT:
        if (atStart) {
          next = navigator.left();
        }
        break;
      case KeyEvent.VK_RIGHT:
        if (atEnd) {
          next = navigator.right();
        }
        break;

      case KeyEvent.VK_PAGE_UP:
        if (atStart || overridePageUpDown) {
          next = navigator.pageUp();
        }
        break;
      case KeyEvent.VK_PAGE_DOWN:
        if (atEnd || overridePageUpDown) {
          next = navigator.pageDown();
        }
        break;

      case KeyEvent.VK_HOME:
        if (atStart || overrideHomeEnd) {
          next = navigator.home();
        }
        break;
      case KeyEvent.VK_END:
        if (atEnd || overrideHomeEnd) {
          next = navigator.end();
        }
        break;

      case KeyEvent.VK_BACK_SPACE:
        if (atStart) {
          next = navigator.previous();
        }
        break;
      case KeyEvent.VK_TAB:
        next = navigator.next();
        break;
      case KeyEvent.VK_ENTER:
        next = navigator.next();
        break;
    }
    if (next != null) {
      e.consume();
      this.setComponent(next);
      // Runs after setComponent so the caret methods act on the newly entered component, using the
      // offset taken from the one just left.
      restorePosition(caret, from(e));
      x = -1;
      y = -1;
    }
  }

  /**
   * Works on rows: Left and Backspace need the caret at column 0 and Right at the row's last
   * position. Home and End need the start of the first row or the end of the last row, and the
   * page keys need the first or last row, unless overridden. Enter has no case here, so it stays
   * with the text area.
   */
  protected void keyPressedOnTextArea(KeyEvent e) {
    boolean atRowStart = false;
    boolean atRowEnd = false;
    boolean atLastRow = false;
    boolean atFirstRow = false;
    Component next = null;
    JTextArea textArea = (JTextArea) component;
    int caret = textArea.getCaretPosition();
    int rows = textArea.getLineCount();
    int row;
    int col;
    int rowEnd;
    try {
      row = textArea.getLineOfOffset(caret);
      int rowStart = textArea.getLineStartOffset(row);
      col = caret - rowStart;
      rowEnd = textArea.getLineEndOffset(row);
    } catch (BadLocationException e1) {
      throw new RuntimeException(e1);
    }
    if (col != x) {
      // Every row but the last ends with its newline, which getLineEndOffset counts, so the last
      // caret position is one less. In "ab\ncd", row 0 spans 0 to 3 and its end position is 2,
      // while row 1 ends at 5.
      atRowEnd = caret == (row < rows - 1 ? rowEnd - 1 : rowEnd);
      atRowStart = col == 0;
    }
    x = col;
    if (row != y) {
      atLastRow = row == rows - 1;
      atFirstRow = row == 0;
    }
    y = row;
    switch (e.getKeyCode()) {
      case KeyEvent.VK_UP:
        next = navigator.up();
        break;
      case KeyEvent.VK_DOWN:
        next = navigator.down();
        break;
      case KeyEvent.VK_LEFT:
        if (atRowStart) {
          next = navigator.left();
        }
        break;
      case KeyEvent.VK_RIGHT:
        if (atRowEnd) {
          next = navigator.right();
        }
        break;

      case KeyEvent.VK_PAGE_UP:
        if (atFirstRow || overridePageUpDown) {
          next = navigator.pageUp();
        }
        break;
      case KeyEvent.VK_PAGE_DOWN:
        if (atLastRow || overridePageUpDown) {
          next = navigator.pageDown();
        }
        break;

      case KeyEvent.VK_HOME:
        // Because && binds tighter than ||, this is true at the very start of the text or whenever
        // the override is on.
        if (atRowStart && atFirstRow || overrideHomeEnd) {
          next = navigator.home();
        }
        break;
      case KeyEvent.VK_END:
        if (atRowEnd && atLastRow || overrideHomeEnd) {
          next = navigator.end();
        }
        break;

      case KeyEvent.VK_BACK_SPACE:
        if (atRowStart) {
          next = navigator.previous();
        }
        break;
      case KeyEvent.VK_TAB:
        next = navigator.next();
        break;
    }
    if (next != null) {
      e.consume();
      x = -1;
      y = -1;
      // The column and row of the old area are passed to restorePosition, which applies them to
      // the new component.
      this.setComponent(next);
      restorePosition(col, row, from(e));
    }
  }

  /**
   * Up, Down and the page keys keep the caret offset, clamped to the new text's length. Tab and
   * Enter leave the caret where the new component had it. Home, End, Backspace, Left and Right go
   * to the start or end, as chosen by fastNavigation.
   */
  protected void restorePosition(int caret, Position from) {
    switch (from) {
      case AFORE:
        if (fastNavigation)
          caretToHome();
        else
          caretToEnd();
        break;
      case BEFORE:
        break;
      case BELOW:
        caretToPos(caret);
        break;
      case ABOVE:
        caretToPos(caret);
        break;
      case BEHIND:
        if (fastNavigation)
          caretToEnd();
        else
          caretToHome();
        break;

      case ARIGHT:
        if (fastNavigation)
          caretToHome();
        else
          caretToEnd();
        break;
      case ALEFT:
        if (fastNavigation)
          caretToEnd();
        else
          caretToHome();
        break;

      default:
        break;
    }
  }

  /**
   * Vertical moves keep the column and land on the first or last row, and horizontal moves keep
   * the row index and land at its start or end, each side chosen by fastNavigation. For example,
   * Up with fastNavigation keeps the column on row 0.
   */
  protected void restorePosition(int col, int row, Position from) {
    switch (from) {
      case AFORE:
        if (fastNavigation)
          caretToHome();
        else
          caretToEnd();
        break;
      case BEFORE:
        break;
      case BELOW:
        if (fastNavigation)
          caretToPos(col, 0);
        else
          caretToPos(col, MAX);
        break;
      case ABOVE:
        if (fastNavigation)
          caretToPos(col, MAX);
        else
          caretToPos(col, 0);
        break;
      case BEHIND:
        if (fastNavigation)
          caretToEnd();
        else
          caretToHome();
        break;

      case ARIGHT:
        if (fastNavigation)
          caretToPos(0, row);
        else
          caretToPos(MAX, row);
        break;
      case ALEFT:
        if (fastNavigation)
          caretToPos(MAX, row);
        else
          caretToPos(0, row);
        break;

      default:
        break;
    }
  }

  protected void caretToEnd() {
    JTextComponent textComp = (JTextComponent) component;
    int pos = textComp.getDocument().getLength();
    textComp.setCaretPosition(pos);
  }

  protected void caretToHome() {
    JTextComponent textComp = (JTextComponent) component;
    textComp.setCaretPosition(0);
  }

  /**
   * Clamps row to the last row and col to the row's last caret position, which on every row but
   * the last excludes the trailing newline. With "ab\ncd", caretToPos(MAX, 0) gives rowLen 3,
   * colMax 2 and a caret at 2.
   */
  protected void caretToPos(int col, int row) {
    JTextArea textComp = (JTextArea) component;
    int rows = textComp.getLineCount();
    // row may be MAX or beyond the last row of this text area
    row = Math.min(row, rows - 1);
    int rowStart;
    int rowEnd;
    try {
      rowStart = textComp.getLineStartOffset(row);
      rowEnd = textComp.getLineEndOffset(row);
    } catch (BadLocationException e1) {
      throw new RuntimeException(e1);
    }
    int rowLen = rowEnd - rowStart;
    int colMax = row < rows - 1 ? rowLen - 1 : rowLen;
    int pos = rowStart + Math.min(col, colMax);
    textComp.setCaretPosition(pos);
  }

  /**
   * Clamps only the upper bound, to the document length.
   */
  protected void caretToPos(int p) {
    JTextComponent textComp = (JTextComponent) component;
    p = Math.min(p, textComp.getDocument().getLength());
    textComp.setCaretPosition(p);
  }

  /**
   * Names the side of the new component the caret arrives from: moving up or Page Up gives BELOW,
   * and moving down or Page Down gives ABOVE. Left gives ARIGHT, Right gives ALEFT, Home and
   * Backspace give AFORE, End gives BEHIND, and Tab and Enter give BEFORE; other keys give null.
   */
  protected Position from(KeyEvent e) {
    switch (e.getKeyCode()) {
      case KeyEvent.VK_UP:
        return Position.BELOW;
      case KeyEvent.VK_DOWN:
        return Position.ABOVE;
      case KeyEvent.VK_LEFT:
        return Position.ARIGHT;
      case KeyEvent.VK_RIGHT:
        return Position.ALEFT;

      case KeyEvent.VK_PAGE_UP:
        return Position.BELOW;
      case KeyEvent.VK_PAGE_DOWN:
        return Position.ABOVE;

      case KeyEvent.VK_HOME:
        return Position.AFORE;
      case KeyEvent.VK_END:
        return Position.BEHIND;

      case KeyEvent.VK_BACK_SPACE:
        return Position.AFORE;
      case KeyEvent.VK_TAB:
        return Position.BEFORE;
      case KeyEvent.VK_ENTER:
        return Position.BEFORE;
      default:
        return null;
    }
  }

}
