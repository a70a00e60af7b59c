/*
 * Wraps a Br element as a node that reports zero width and a height of PText._h for both its
 * preferred and minimum size. A line break therefore takes up one line of vertical space and adds
 * no width.
 */
package gpf.print.std.html;

import gpx.html.htom.Br;

import java.awt.Dimension;

public class PBr extends PHTMLElement<Br> {

    public PBr(Br br) {
        super(br);
    }

    @Override
    public Dimension getPreferredSize() {
        // PText._h is read on each call, so the size follows whatever value PText holds at that
        // moment.
        return new Dimension(0, PText._h);
    }

    @Override
    public Dimension getMinimumSize() {
        return new Dimension(0, PText._h);
    }

    private static void print(String msg) {
    }

    private static void debug(String msg) {
    }

    @SuppressWarnings("unused")
    private static void warn(String msg) {
        _ag_out(msg);
    }

    private static void _ag_out(String msg) {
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
