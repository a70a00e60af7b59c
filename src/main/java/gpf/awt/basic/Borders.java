/*
 * Builds two shared Swing borders once, when the class loads: a raised bevel and a dark grey line,
 * each padded by 2 pixels on every side inside the outline.
 */
package gpf.awt.basic;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class Borders {
    public static Border raisedBorder, lineBorder;
    static {
        initialise();
    }

    /**
     * Calling this again replaces both fields with new instances, while components already given
     * the old borders keep them.
     */
    public static void initialise() {
        Border rb = BorderFactory.createRaisedBevelBorder();
        raisedBorder = BorderFactory.createCompoundBorder(rb,
                BorderFactory.createEmptyBorder(2, 2, 2, 2));
        Border lb = BorderFactory.createLineBorder(Color.darkGray);
        lineBorder = BorderFactory.createCompoundBorder(lb,
                BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }
}
