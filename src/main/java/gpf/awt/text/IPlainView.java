/*
 * Renders plain text with fixed colours and its own run-by-run drawing: unselected text in black,
 * selected text in blue, a small box for each form feed, tabs expanded through the view's tab
 * stops, and newline characters skipped. Both draw methods fill the shared cachedSegment with the
 * document range and hand it to drawTabbedText, which returns the x position after the last glyph.
 */
package gpf.awt.text;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;

public class IPlainView extends PlainView {

  public IPlainView(Element elem) {
    super(elem);
  }

  /**
   * Reused by both draw methods, so each paint fills it rather than allocating; its contents hold
   * only the most recently fetched range.
   */
  public Segment cachedSegment = new Segment();

  @Override
  public int drawUnselectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
    g.setColor(Color.black);
    Document doc = getDocument();
    Segment s = cachedSegment;
    doc.getText(p0, p1 - p0, s);
    x = drawTabbedText(s, x, y, g, this, p0);
    return x;
  }

  @Override
  public int drawSelectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
    g.setColor(Color.blue);
    Document doc = getDocument();
    Segment s = cachedSegment;
    doc.getText(p0, p1 - p0, s);
    x = drawTabbedText(s, x, y, g, this, p0);
    return x;
  }

  /**
   * Collects consecutive ordinary characters as a pending run starting at p0 and draws the whole
   * run at x in one call whenever a control character or the end is reached, while nextX advances
   * by each character's width. For "ab\tc" with 7-pixel glyphs starting at 0, "ab" is drawn at 0,
   * nextX becomes the tab stop after 14, and "c" is drawn there.
   */
  public int drawTabbedText(Segment s, int x, int y, Graphics g, TabExpander e, int startOffset) {
    FontMetrics metrics = g.getFontMetrics();
    int nextX = x;
    char[] txt = s.array;
    int flushLen = 0;
    int p0 = s.offset;
    final int n = s.offset + s.count;
    for (int i = s.offset; i < n; ++i) {
      if (txt[i] == '\f') {
        // a form feed is drawn as a small box
        if (flushLen > 0) {
          g.drawChars(txt, p0, flushLen, x, y);
          flushLen = 0;
        }
        p0 = i + 1;
        g.drawRect(nextX, y - 8, 8, 8);
        nextX += 8 + 4;
        x = nextX;
      } else if (txt[i] == '\t') {
        if (flushLen > 0) {
          g.drawChars(txt, p0, flushLen, x, y);
          flushLen = 0;
        }
        p0 = i + 1;
        if (e != null) {
          // The tab stop gets the document offset of this character, not its index in the segment
          // array.
          nextX = (int) e.nextTabStop(nextX, startOffset + i - s.offset);
        } else {
          nextX += metrics.charWidth(' ');
        }
        x = nextX;
      } else if (txt[i] == '\n' || txt[i] == '\r') {
        // flush out here as drawChars may not draw the newline
        // character(s).
        if (flushLen > 0) {
          g.drawChars(txt, p0, flushLen, x, y);
          flushLen = 0;
        }
        p0 = i + 1;
        x = nextX;
      } else {
        flushLen += 1;
        nextX += metrics.charWidth(txt[i]);
      }
    }
    if (flushLen > 0) {
      g.drawChars(txt, p0, flushLen, x, y);
    }
    return nextX;
  }

  static public final char ICON_ESCAPE = (char) 0x100;

}
