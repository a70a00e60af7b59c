/*
 * Prints a String buffer as plain text, one page per call to printPage with a zero-based page
 * index. The buffer is split on newlines, the number of lines that fit in the imageable height is
 * taken from the font's line height, and the lines belonging to the requested page are drawn at
 * the page's left edge. The debug and warn helpers write to standard output, indented by the
 * caller's stack depth.
 */
package gpf.print.std;

import gpf.util.Parser;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.LineMetrics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.text.TabExpander;

public class StringPrintable extends AbstractBufferPrintable<String> {

    /**
     * Set on every printPage call. Its height is both the spacing between lines and the divisor
     * for lines per page.
     */
    protected LineMetrics lm;

    public StringPrintable(PrinterJob pj, Object format, String buffer, Font font, boolean blackOnWhite) {
        super(pj, format, buffer, font, blackOnWhite);
    }

    @Override
    protected int printPage(Graphics gc, PageFormat pf, int page, boolean blackOnWhite) {

        // Negative page indexes never exist. Later indexes are checked once the number of lines
        // that fit on a page is known.
        if (page < 0) {
            /* 'page' is zero-based */
            return Printable.NO_SUCH_PAGE;
        }
        debug("printPage(" + page + "," + blackOnWhite + ")");
        Graphics2D g2d = (Graphics2D) gc;
        g2d.setFont(font);

        double pageX = pf.getImageableX();
        double pageY = pf.getImageableY();
        double pageW = pf.getImageableWidth();
        double pageH = pf.getImageableHeight();
        debug("#1 - Page dimensions: " + pageW + "x" + pageH);

        debug("#2 - Page dimensions: " + pageW + "x" + pageH);

        // tab width is the width of two spaces
        char[] sn = new char[2];
        for (int i = 0; i < sn.length; i++) {
            sn[i] = ' ';
        }
        double tab = font.getStringBounds(sn, 0, sn.length, frc).getWidth();
        PrintTabExpander tabs = new PrintTabExpander(tab);

        double borderLeft = 0;

        // Line metrics are measured on sample text that has both capitals and descenders.
        lm = font.getLineMetrics("gGyYX", frc);
        debug("Line height is " + lm.getHeight());

        g2d.setFont(font);
        g2d.setColor(Color.black);
        String[] lines = Parser.split(buffer, '\n');
        // With an imageable height of 720 and a line height of 12, this gives 60 lines per page.
        // The floor of one keeps first moving forward as the page index grows, even when a line is
        // taller than the page.
        int linesPerPage = Math.max(1, (int) (pageH / lm.getHeight()));
        int first = page * linesPerPage;
        if (page > 0 && first >= lines.length) {
            return Printable.NO_SUCH_PAGE;
        }

        double y = pageY;
        for (int i = first; i < Math.min(first + linesPerPage, lines.length); i++) {
            String line = lines[i];
            // drawString places text by its baseline, so y moves down one line height before each
            // line is drawn.
            y = y + lm.getHeight();
            g2d.drawString(line, (float) pageX, (float) y);
        }

        return Printable.PAGE_EXISTS;
    }

    static class PrintTabExpander implements TabExpander {

        private double tabWidth;

        public PrintTabExpander(double tabWidth) {
            this.tabWidth = tabWidth;
        }

        public float nextTabStop(float x, int column) {
            // Rounds x+1 down to a whole number of tabs and then adds one tab. With tabWidth 10,
            // x=5 gives 10, and x=9 gives 20 because 9+1 already reaches the stop at 10.
            return (float) (((((int) ((x + 1) / tabWidth)) + 1) * tabWidth));
        }
    }

    private static void print(String msg) {
    }

    private static void debug(String msg) {
        _ag_out(msg);
    }

    @SuppressWarnings("unused")
    private static void warn(String msg) {
        _ag_out(msg);
    }

    private static void _ag_out(String msg) {
        // The indent is the stack depth minus one, so messages from deeper calls appear further to
        // the right.
        StackTraceElement[] stes = Thread.currentThread().getStackTrace();
        int indent = stes.length - 1;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < indent; i++) {
            sb.append(' ');
        }
        sb.append(msg);
        System.out.println(sb);
    }
}
