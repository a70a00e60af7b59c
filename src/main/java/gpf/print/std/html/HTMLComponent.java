/*
 * Swing component that shows an HTML element tree by mapping it to PHTMLElement nodes and handing
 * size and painting to the root node. Each paint fills the whole area gray, sets the root's bounds
 * to the component's current size, lays the tree out and paints it, so the layout always follows
 * the latest size. As a Scrollable it tracks the viewport width but not its height, so inside a
 * scroll pane content fits the visible width and scrolls vertically.
 */
package gpf.print.std.html;

import gpf.awt.GraphicsProvider;

import gpx.html.htom.HTMLElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.Scrollable;

public class HTMLComponent extends JComponent implements GraphicsProvider, Scrollable {

    protected PHTMLElement<?> root;

    private static final long serialVersionUID = 0;

    public HTMLComponent(HTMLElement rootHtml) {
        root = PHTMLElement.map(rootHtml);
        // The root gets this component as its GraphicsProvider before any layout or painting can
        // happen.
        root.setGraphicsProvider(this);
        setBackground(Color.white);
        setOpaque(true);
    }

    @Override
    public Dimension getPreferredSize() {
        return root.getPreferredSize();
    }

    @Override
    public void paint(Graphics gc) {
        super.paint(gc);
        Graphics2D g2d = (Graphics2D) gc;
        gc.setColor(Color.gray);
        gc.fillRect(0, 0, getWidth(), getHeight());
        System.out.println("PAINT HTML COMPONENT");
        System.out.println("ROOT SET SIZE:" + getWidth() + "X" + getHeight());
        // Bounds are set again on every paint so that the layout after a resize uses the new width
        // and height.
        root.setBounds(0, 0, getWidth(), getHeight());
        root.layout();
        root.paint(g2d);
    }

    public boolean getScrollableTracksViewportHeight() {
        return false;
    }

    public boolean getScrollableTracksViewportWidth() {
        return true;
    }

    public Dimension getPreferredScrollableViewportSize() {
        return getPreferredSize();
    }

    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
        // Fixed scroll steps in pixels, 100 per block and 16 per unit, whatever the orientation or
        // direction.
        return 100;
    }

    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
        return 16;
    }

    private static void print(String msg) {
    }

    private static void debug(String msg) {
    }

    @SuppressWarnings("unused")
    private static void warn(String msg) {
        _ag_out(msg);
    }

    /**
     * Indents the message by the current stack depth minus one before printing it to standard
     * output.
     */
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
