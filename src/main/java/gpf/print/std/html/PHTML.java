/*
 * Root node for an HTML element. It calls PText.applyFont before running its own layout and again
 * before painting, so text measurement and drawing happen with that font applied. The logging
 * helpers print messages indented by call-stack depth.
 */
package gpf.print.std.html;

import gpx.html.htom.HTML;

import java.awt.Graphics2D;

public class PHTML extends PHTMLElement<HTML> {

    public PHTML(HTML html) {
        super(html);
    }

    @Override
    public void doLayout() {
        PText.applyFont();
        super.doLayout();
    }

    @Override
    public void paint(Graphics2D g2d) {
        // Layout runs first, then the font is applied again before the superclass paints the tree.
        layout();
        PText.applyFont();
        super.paint(g2d);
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
