/*
 * Extends JPlotPanel with a protected JCurves view field for subclasses; its own code adds only
 * logging helpers, where print and debug discard their message and warn writes it indented by
 * stack depth.
 */
package gpf.awt.irdv;

import gpf.awt.irdv.plot.JPlotPanel;

public class JCurvePlot extends JPlotPanel {
    protected JCurves view;

    // ==============================================================
    // Private methods
    // ==============================================================
    private static void print(String message) {
        // empty
    }

    private static void debug(String message) {
        // empty
    }

    private static void warn(String message) {
        _ag_out(message);
    }


    private static void _ag_out(String message) {
        int i = Thread.currentThread().getStackTrace().length - 1;
        StringBuilder builder = new StringBuilder();
        while (i-- > 0) {
            builder.append(' ');
        }
        builder.append(message);
        System.out.println(builder);
    }

}
