/*
 * Paints a vertical bar chart for a BarChartModel and repaints whenever the model notifies it as
 * an observer. Painting reads the bar count, the minimum and maximum values and each bar's value
 * from the model. It scales those values linearly into the padded area, then adds an optional axis
 * track, tick marks and labels. The tick, padding, label and track setters each trigger a repaint;
 * setBarColor does not.
 */
package gpf.awt.irdv;

import gpi.notification.Observer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * A simple bar chart.
 */
public class JBarChart extends JComponent implements Observer<BarChartModel> {
    // ==============================================================
    // Properties
    // ==============================================================

    // ----------------------------
    // 1. BAR COLOR
    // ----------------------------


    protected Color barColor = Color.orange;

    public Color getBarColor() {
        return barColor;
    }

    /**
     * Takes effect on the next paint, since no repaint is requested here.
     */
    public void setBarColor(Color barColor) {
        this.barColor = barColor;
    }

    // ----------------------------
    // 2. MAJOR TICK SPACING
    // ----------------------------

    protected double majorTickSpacing = 0.2;

    public double getMajorTickSpacing() {
        return majorTickSpacing;
    }

    /**
     * Spacing is in value units, counted upward from the minimum value; it must be positive or the
     * tick and label loops in paintComponent never end.
     */
    public void setMajorTickSpacing(double majorTickSpacing) {
        this.majorTickSpacing = majorTickSpacing;
        repaint();
    }

    // ----------------------------
    // 3. MINOR TICK SPACING
    // ----------------------------
    protected double minorTickSpacing = 0.01;

    public double getMinorTickSpacing() {
        return minorTickSpacing;
    }

    public void setMinorTickSpacing(double minorTickSpacing) {
        this.minorTickSpacing = minorTickSpacing;
        repaint();
    }


    // ----------------------------
    // 4. PADDING
    // ----------------------------


    protected int padding = 48;

    public int getPadding() {
        return padding;
    }

    /**
     * Applied on every side of the area inside the insets, so the plot loses twice this value in
     * both width and height.
     */
    public void setPadding(int padding) {
        this.padding = padding;
        repaint();
    }

    // ----------------------------
    // 5. PAINT LABELS
    // ----------------------------
    protected boolean paintLabels = false;

    public boolean getPaintLabels() {
        return paintLabels;
    }

    public void setPaintLabels(boolean paintLabels) {
        this.paintLabels = paintLabels;
        repaint();
    }

    // ----------------------------
    // 6. PAINT TICKS
    // ----------------------------
    protected boolean paintTicks = false;

    public boolean getPaintTicks() {
        return paintTicks;
    }

    public void setPaintTicks(boolean paintTicks) {
        this.paintTicks = paintTicks;
        repaint();
    }

    // ----------------------------
    // 7. PAINT TRACK
    // ----------------------------
    protected boolean paintTrack = true;

    public boolean getPaintTrack() {
        return paintTrack;
    }

    public void setPaintTrack(boolean paintTrack) {
        this.paintTrack = paintTrack;
        repaint();
    }

    // ----------------------------
    // 8. MODEL
    // ----------------------------
    protected BarChartModel model;

    public BarChartModel getModel() {
        return model;
    }

    /**
     * Moves the observer registration from the old model to the new one; a null model is accepted
     * and leaves the chart blank.
     */
    public void setModel(BarChartModel model) {
        if (this.model != null) {
            this.model.removeObserver(this);
        }
        this.model = model;
        if (model != null) {
            model.addObserver(this);
        }
        repaint();
    }

    // ==============================================================
    // Constructors
    // ==============================================================
    public JBarChart (BarChartModel model) {
        // Registers directly, so the model must not be null here, unlike in setModel.
        this.model = model;
        model.addObserver(this);
    }

    // ==============================================================
    // JComponent implementation
    // ==============================================================
    @Override
    public void paintComponent(Graphics g) {
        if (model == null) {
            return;
        }

        Insets insets = getInsets();
        int width = getWidth();
        int height = getHeight();

        // Moves the origin to the bottom-left corner of the padded area, so bars grow toward
        // negative y.
        g.translate(insets.left + padding, height - insets.bottom - padding);

        int plotWidth = width - insets.left - insets.right - (padding << 1);
        int plotHeight = height - insets.top - insets.bottom - (padding << 1);
        double max = model.getMaxValue();
        double min = model.getMinValue();
        int count = model.getBarCount();
        // These are pixels per value unit and pixels per bar slot; for example, a plot 400 wide
        // with 10 bars gives r2 = 40.
        double ratio = plotHeight / (max - min);
        double r2 = (double) plotWidth / (double) count;

        int barWidth = (int) r2;
        int step = 0;
        // Slots wider than 12 pixels get a 4-pixel gap on each side: with r2 = 40 each bar is 32
        // wide, and bar 2 starts at 84.
        if (barWidth > 12) {
            barWidth -= 8;
            step = 4;
        }
        for (int i = 0; i < count; i++) {
            double value = model.getValue(i);
            // Heights are measured from the minimum value, so the smallest value draws a
            // zero-height bar.
            int barHeight = (int) ((value - min) * ratio);
            int ii = (int) (i * r2) +step;
            g.setColor(barColor);
            g.fillRect(ii, -barHeight, barWidth, barHeight);
            g.setColor(Color.black);
            g.drawRect(ii, -barHeight, barWidth, barHeight);
            g.drawString(Double.toString(value), ii, -barHeight - 2);
        }

        if (paintTrack) {
            g.drawLine(0, 0, plotWidth, 0);
            g.drawLine(0, 0, 0, -plotHeight);
        }

        if (paintTicks) {
            // Ticks run upward from the minimum in steps of the spacing and stop before the
            // maximum; minor ticks are 3 pixels long and major ticks 6, both left of the axis.
            for (double value2 = 0; value2 < max - min; value2 += minorTickSpacing) {
                int ii = (int) (-value2 * ratio);
                g.drawLine(0, ii, -3, ii);
            }
            for (double value2 = 0; value2 < max - min; value2 += majorTickSpacing) {
                int ii = (int) (-value2 * ratio);
                g.drawLine(0, ii, -6, ii);
            }
        }

        if (paintLabels) {
            for (double value2 = 0; value2 < max - min; value2 += majorTickSpacing) {
                // Value labels start 40 pixels left of the axis; bar indices are drawn 12 pixels
                // below the baseline at the same x offsets as the bars.
                g.drawString(Double.toString(value2 + min), -40, (int) (-value2 * ratio));
            }
            for (int i = 0; i < count; i++) {
                g.drawString(Integer.toString(i), (int) (i * r2) + step, 12);
            }
        }

        // Undoes the earlier translation so the Graphics origin is restored for any later
        // painting.
        g.translate(-insets.left - padding, -height + insets.bottom + padding);

    }

    /**
     * Observer callback; any model change schedules a full repaint.
     */
    public void changed(BarChartModel origin) {
        repaint();
    }


    /**
     * print and debug discard their message; warn goes through _ag_out.
     */
    private static void print(String message) {
        // empty
    }

    private static void debug(String message) {
        // empty
    }

    private static void warn(String message) {
        _ag_out(message);
    }


    /**
     * Indents the message with as many spaces as the current stack depth minus one, so deeper
     * calls print further right, then writes it to standard output.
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

}
