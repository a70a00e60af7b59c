/*
 * Wraps a Body element as a PHTMLElement node and adds no behavior beyond the constructor, so
 * sizing, layout and painting are all inherited. The logging helpers print messages indented by
 * call-stack depth.
 */
package gpf.print.std.html;

import gpx.html.htom.Body;

public class PBody extends PHTMLElement<Body> {

    public PBody(Body body) {
        super(body);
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
