/*
 * Draws a 2D scatter plot of a ScatteredPlotModel as square or round dots and listens to the model
 * for change events, which trigger a revalidate and a repaint. Its preferred size is the model's
 * value range times a per-axis scale. Painting converts the clip back into model units, so only
 * the points the model iterates for that region are drawn. Painting can also shrink the vertical
 * scale when dots land outside the component height, which changes the size reported on later
 * layouts.
 */
package gpf.awt.irdv;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The <tt>JScatteredPlot</tt> class implements the scattered plot film view, used
 * in the case of 2D scattered plots (particular case of Point Clouds).
 */
public class JScatteredPlot extends JComponent implements ChangeListener {
    // ==============================================================
    // Properties
    // ==============================================================

    // ---------------------------------
    // 1. DOT SIZE
    // ---------------------------------
    protected int dotSize = 2;

    public int getDotSize() {
        return dotSize;
    }

    /**
     * Neither dot setter repaints; the change shows on the next paint.
     */
    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
    }

    // ---------------------------------
    // 2. DOT STYLE
    // ---------------------------------
    protected DotStyle dotStyle = DotStyle.SQUARE;

    public DotStyle getDotStyle() {
        return dotStyle;
    }

    public void setDotStyle(DotStyle dotStyle) {
        this.dotStyle = dotStyle;
    }

    // ---------------------------------
    // 3. MINIMUM SIZE
    // ---------------------------------
    protected Dimension minimumSize = new Dimension(64, 64);

    // ---------------------------------
    // 5. MODEL
    // ---------------------------------
    protected ScatteredPlotModel model;

    // ---------------------------------
    // 6. RESIZE AUTO
    // ---------------------------------
    protected boolean resizeAuto = true;

    // ---------------------------------
    // 7. SCALE
    // ---------------------------------
    protected float[] scale = new float[] {1, 1};

    /**
     * Returns the live array: paint may reduce scale[1] in place, and a caller writing into the
     * array changes the mapping too.
     */
    public float[] getScale() {
        return scale;
    }

    // ==============================================================
    // Constructors
    // ==============================================================

    public JScatteredPlot(ScatteredPlotModel model) {
        print(">new JScatteredPlot");
        // Registers as change listener; paint and getPreferredSize read the model without a null
        // check, so a model must be set before the component is shown.
        setModel(model);
    }

    // ==============================================================
    // JComponent Overrides
    // ==============================================================
    @Override
    public void paint(Graphics g) {
        print(">JScatteredPlot.paint");

        Rectangle bounds = g.getClipBounds();
        // Converts the clip from pixels to model units, adding the value range origin and undoing
        // the y flip. The int fields are rounded outwards so partly covered units are included.
        Rectangle2D range = model.getValueRange();
        // Without a value range there is nothing to place.
        if (range == null) {
            return;
        }
        // Example: origin (10, 20), scale {2, 2}, height 200 and clip (0, 0, 100, 200) give x
        // 10..60 and y 20..120, so the model is asked for that range.
        double minX = range.getX() + bounds.x / scale[0];
        double maxX = range.getX() + (bounds.x + bounds.width) / scale[0];
        double minY = range.getY() + (getHeight() - bounds.y - bounds.height) / scale[1];
        double maxY = range.getY() + (getHeight() - bounds.y) / scale[1];
        bounds.x = (int) Math.floor(minX);
        bounds.y = (int) Math.floor(minY);
        bounds.width = (int) Math.ceil(maxX) - bounds.x;
        bounds.height = (int) Math.ceil(maxY) - bounds.y;

        // Half the dot size, which is 1 for the default of 2; every dot is shifted by this amount.
        int xShift = dotSize >> 1;
        int yShift = dotSize >> 1;
        Rectangle2D origin = model.getValueRange();
        // The tracked extent starts as 0..height, so only dots drawn above the top or below the
        // bottom widen it.
        double outliefMin = 0;
        double outliefMax = getHeight();
        Iterator iterator = model.getValueIterator(bounds.x , bounds.y , bounds.x + bounds.width, bounds.y + bounds.height);
        g.translate(xShift, yShift);

        while (iterator.hasNext()) {
            // Calculate the new location for the dot
            Point2D point = (Point2D) iterator.next();
            double x = (point.getX() - origin.getX()) * scale[0];
            // Y is flipped so that larger values go up; with the example above, point (35, 70)
            // lands at (50, 100).
            double y = getHeight() - (point.getY() - origin.getY()) * scale[1];

            outliefMin = Math.min(y, outliefMin);
            outliefMax = Math.max(y, outliefMax);

            // Paint the dot
            switch (dotStyle) {
                case SQUARE:
                    g.fillRect((int) x, (int) y, dotSize, dotSize);
                    break;
                case ROUND:
                    g.fillOval((int) x, (int) y, dotSize, dotSize);
                    break;
            }
        }

        g.translate(-xShift, -yShift);
        // Ratio of the drawn vertical span to the height: dots reaching y = -100 in a 200-pixel
        // component give 300 / 200 = 1.5, so a scale[1] of 2 becomes about 1.33 for the following
        // paints.
        double overflow = (outliefMax - outliefMin) / getHeight();
        System.out.println("overflow:" + overflow);
        if (overflow > 1.0) {
            scale[1] /= overflow;
        }
    }

    @Override
    public Dimension getMaximumSize() {
        print(">JScatteredPlot.getMaximumSize");
        // Same as the preferred size, so layouts cannot stretch the plot beyond the scaled value
        // range.
        return getPreferredSize();
    }

    @Override
    public Dimension getPreferredSize() {
        print(">JScatteredPlot.getPreferredSize");
        Rectangle2D size = model.getValueRange();
        // Without a value range, the fixed 64 by 64 minimum is returned.
        if (size == null) {
            return minimumSize;
        }

        // Fractional pixels are truncated; a range 50 wide at scale 2 gives 100 pixels.
        return new Dimension((int) (size.getWidth() * scale[0]),
                             (int) (size.getHeight() * scale[1]));
    }

    // ==============================================================
    // Private methods
    // ==============================================================
    private static void print(String message) {
        // Unlike in the bar chart, print and debug write out here, so the constructor, paint and
        // sizing calls all log to standard output.
        _ag_out(message);
    }

    private static void debug(String message) {
        _ag_out(message);
    }

    private static void warn(String message) {
        _ag_out(message);
    }


    /**
     * Uses the same indentation by stack depth as the bar chart's helper.
     */
    private static void _ag_out(String message) {
        int i = Thread.currentThread().getStackTrace().length - 1;
        StringBuilder builder = new StringBuilder();
        while (i-- > 0) {
            builder.append(' ');
        }
        builder.append(message);
        System.out.println(builder);
    }

    // ==============================================================
    // Public methods
    // ==============================================================

    public void setModel(ScatteredPlotModel model) {
        // Moves this listener from the old model to the new one without repainting.
        print(">JScatteredPlot.setModel");
        // Deregister listeners
        if (this.model != null) {
            this.model.removeChangeListener(this);
        }

        this.model = model;
        if (this.model != null) {
            this.model.addChangeListener(this);
        }
    }

    public void stateChanged(ChangeEvent e) {
        print(">JScatteredPlot.stateChanged");
        // Revalidate comes first so that a changed value range updates the preferred size before
        // the repaint.
        revalidate();
        repaint();
    }


}
