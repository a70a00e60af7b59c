package gpf.awt.irdv;

import java.awt.Insets;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;

/**
 * Base Swing view of a SampleModel. It keeps a viewport rectangle in model coordinates, and a
 * resize policy decides how that viewport follows model events delivered through
 * modelChangeManager.
 */
public abstract class JAbstractPlot extends JComponent {
    // ==============================================================
    // Properties
    // ==============================================================

    // ----------------------------
    // 1. MODEL
    // ----------------------------
    protected SampleModel model;

    public SampleModel getModel() {
        return model;
    }

    // ----------------------------
    // DEFAULT VIEWPORT BOUNDS
    // ----------------------------
    protected Rectangle2D defaultViewportBounds = null;

    /**
     * Returns the default viewport bounds (used to restore the viewport when the model is changed).
     * @return the default viewport bounds.
     */
    public Rectangle2D getDefaultViewportBounds() {
        return defaultViewportBounds;
    }

    /**
     * Sets the default viewport bounds (used to restore the viewport when the model is changed).
     * @param defaultViewportBounds a rectangle that represents the desired viewport bounds.
     */
    public void setDefaultViewportBounds(Rectangle2D defaultViewportBounds) {
        this.defaultViewportBounds = defaultViewportBounds;
    }

    // ----------------------------
    // 3. VIEWPORT BOUNDS
    // ----------------------------
    protected Rectangle2D viewportBounds = new Rectangle2D.Double(0, 0, 1, 1);

    /**
     * Returns the rectangle that represents the viewport in model coordinates.
     * @return viewportBounds.
     */
    public Rectangle2D getViewportBounds() {
        return viewportBounds;
    }

    /**
     * Changes the viewport bounds given a rectangle which is in the model's coordinate system.
     * @param viewportBounds viewport bounds.
     */
    public void setViewportBounds(Rectangle2D viewportBounds) {
        // Keeps the given rectangle itself, not a copy. Later policy updates and setModel change
        // it in place, so a caller holding the same object sees those changes.
        this.viewportBounds = viewportBounds;
    }

    // ----------------------------
    // 4. RESIZE POLICY
    // ----------------------------
    protected ResizePolicy resizePolicy = ResizePolicy.PAN_TRACK;

    public ResizePolicy getResizePolicy() {
        return resizePolicy;
    }

    public void setResizePolicy(ResizePolicy resizePolicy) {
        this.resizePolicy = resizePolicy;
    }

    // Listens to the model events
    protected ModelChangeManager modelChangeManager = new ModelChangeManager();

    // ==============================================================
    // Inner classes
    // ==============================================================

    /**
     * Defines how to react to changes in the model.
     */
    public enum ResizePolicy {
        /**
         * No change in the viewport.
         */
        NONE {
            @Override
            public void update(Rectangle2D viewport, Rectangle2D bounds) {
                // No changes
            }

            @Override
            public void exclude(Rectangle2D viewport, Rectangle2D bounds) {
                // No changes
            }

            @Override
            public void include(Rectangle2D viewport, Rectangle2D bounds) {
                // No changes
            }
        },

        /**
         * The viewport is resized to fit the model.
         */
        FIT_TRACK {
            @Override
            public void update(Rectangle2D viewport, Rectangle2D bounds) {
                // Resize to match the model
                viewport.setRect(bounds);
            }

            @Override
            public void include(Rectangle2D viewport, Rectangle2D bounds) {
                // Extend bounds to include the sample
                viewport.add(bounds);
            }

            @Override
            public void exclude(Rectangle2D viewport, Rectangle2D bounds) {
                // Only NONE accepts exclude; the tracking policies reject it.
                throw new UnsupportedOperationException();
            }
        },

        /**
         * The viewport moves to include the sample.
         */
        PAN_TRACK {
            @Override
            public void update(Rectangle2D viewport, Rectangle2D bounds) {
                // This is the same as include
                include(viewport, bounds);
            }

            @Override
            public void include(Rectangle2D viewport, Rectangle2D bounds) {
                // Example: a viewport spanning x 0..10 and a sample at x 12..13 give a union of
                // 0..13, so xMax is 3 and xMin is 0. The viewport pans right to 3..13 and keeps
                // its width of 10.
                Rectangle2D total = viewport.createUnion(bounds);

                double xMax = total.getMaxX() - viewport.getMaxX();
                double xMin = viewport.getMinX() - total.getMinX();
                double yMin = viewport.getMinY() - total.getMinY();
                double yMax = total.getMaxY() - viewport.getMaxY();

                // The final else also covers a sample already inside the viewport. Then xMin is 0
                // and the shift is zero.
                if (xMax > 0 && xMin > 0) {
                    // Expand viewport in both directions, the model is too big for it
                    viewport.add(total.getMaxX(), viewport.getY());
                    // Both points use the current y, so only the x extent grows, to exactly the
                    // union's x range.
                    viewport.add(total.getMinX(), viewport.getY());
                } else if (xMax > 0) {
                    // Pan viewport to the right
                    viewport.setRect(viewport.getX() + xMax, viewport.getY(),
                            viewport.getWidth(), viewport.getHeight());
                } else {
                    // Pan viewport to the left
                    viewport.setRect(viewport.getX() - xMin, viewport.getY(),
                            viewport.getWidth(), viewport.getHeight());
                }

                // This runs after the x step, so viewport.getX() is already updated. Adding a
                // point at that x leaves the x range unchanged.
                if (yMin > 0 && yMax > 0) {
                    // Expand viewport in both directions, the model is too big for it
                    viewport.add(viewport.getX(), total.getMinY());
                    viewport.add(viewport.getX(), total.getMaxY());
                } else if (yMax > 0) {
                    // Pan viewport up
                    viewport.setRect(viewport.getX(), viewport.getY() + yMax,
                            viewport.getWidth(), viewport.getHeight());
                } else {
                    // Pan viewport down
                    viewport.setRect(viewport.getX(), viewport.getY() - yMin,
                            viewport.getWidth(), viewport.getHeight());
                }
            }

            @Override
            public void exclude(Rectangle2D viewport, Rectangle2D bounds) {
                throw new UnsupportedOperationException();
            }
        };

        /**
         * Updates the viewport to match the sample bounds.
         * @param viewport viewport bounds.
         * @param sample sample bounds.
         */
        public abstract void update(Rectangle2D viewport, Rectangle2D sample);

        /**
         * Expands the viewport to include the sample bounds.
         * @param viewport viewport bounds.
         * @param sample sample bounds.
         */
        public abstract void include(Rectangle2D viewport, Rectangle2D sample);

        /**
         * Shrinks the viewport to exclude the sample bounds.
         * @param viewport viewport bounds.
         * @param sample sample bounds.
         */
        public abstract void exclude(Rectangle2D viewport, Rectangle2D sample);
    }

    /**
     * Listens to changes in the sample model.
     */
    public class ModelChangeManager implements SampleModelListener {

        @Override
        public void boundsChanged(Object source, Rectangle2D bounds) {
            // Notify the resize policy
            resizePolicy.update(viewportBounds, bounds);
            // The policies mutate viewportBounds in place, so a repaint is needed to show the
            // result.
            repaint();
        }

        @Override
        public void samplesRemoved(Object source, double[]... samples) {
            repaint();
        }

        @Override
        public void samplesInserted(Object source, double[]... samples) {
            // We need to update the viewport
            Rectangle2D sampleBounds = samples.length == 0 ? new Rectangle2D.Double()
                    : new Rectangle2D.Double(samples[0][0], samples[0][1], 0, 0);
            for (double[] sample : samples) {
                // Only the first two values of each sample, x and y, count toward the bounds.
                sampleBounds.add(sample[0], sample[1]);
            }
            resizePolicy.include(viewportBounds, sampleBounds);
            repaint();
        }

        @Override
        public void samplesAdded(Object source, double[]... samples) {
            // Add the samples to the viewport
            Rectangle2D sampleBounds = samples.length == 0 ? new Rectangle2D.Double()
                    : new Rectangle2D.Double(samples[0][0], samples[0][1], 0, 0);
            for (double[] sample : samples) {
                sampleBounds.add(sample[0], sample[1]);
            }
            resizePolicy.include(viewportBounds, sampleBounds);
            // Unlike samplesInserted, this also revalidates, so layout is recomputed after the
            // viewport changes.
            revalidate();
            repaint();
        }
    }

    /**
     * Sets the model for this view.
     * @param model the new model.
     */
    public void setModel(SampleModel model) {
        // Reset listeners as needed
        if (this.model != null) {
            // Unregister first so the old model no longer drives this view.
            this.model.removeListener(modelChangeManager);
        }
        this.model = model;
        if (this.model != null) {
            this.model.addListener(modelChangeManager);
        }

        // Reset viewport bounds
        if (defaultViewportBounds != null) {
            // Copies the values, so later changes to defaultViewportBounds do not reach the
            // viewport.
            viewportBounds.setRect(defaultViewportBounds);
        }

        // Apply resize policy
        if (resizePolicy == ResizePolicy.FIT_TRACK && this.model != null) {
            // We need to force this
            fit();
        } // else leave the viewport unchanged

        // Repaint
        repaint();
    }

    /**
     * Sets the viewport bounds so that the entire model fits inside.
     */
    public void fit() {
        // Needs a non-null model, including when called from setModel under FIT_TRACK.
        viewportBounds.setRect(model.getBounds());
        repaint();
    }

    public void setViewportBounds(double x, double y, double width, double height) {
        viewportBounds.setRect(x, y, width, height);
    }

    /**
     * Maps samples to interleaved x, y pixel pairs inside the inset area. Example: a viewport of x
     * 0..10 and y 0..5 on a 200×100 area gives both ratios 20, and sample (2.5, 1) maps to (50,
     * 80). The result holds two slots per sample.
     */
    protected int[] modelToView(double[][] samples) {
        if (samples.length == 0) {
            return new int[0];
        }

        double xMin = viewportBounds.getMinX();
        double yMin = viewportBounds.getMinY();
        double xMax = viewportBounds.getMaxX();
        double yMax = viewportBounds.getMaxY();

        Insets insets = getInsets();
        int width = getWidth() - insets.left - insets.right;
        int height = getHeight() - insets.top - insets.bottom;

        // A viewport of zero width or height makes these ratios infinite.
        double xRatio = width / (xMax - xMin);
        double yRatio = height / (yMax - yMin);

        int[] result = new int[samples.length * 2];
        int index = 0;
        for (double[] sample : samples) {
            result[index++] = (int) ((sample[0] - xMin) * xRatio);
            // Model y grows upward while pixel y grows downward, so the value is measured from the
            // bottom.
            result[index++] = height - (int) ((sample[1] - yMin) * yRatio); // Invert y axis
        }

        return result;
    }

    /**
     * Same mapping, but against an explicit rectangle and pixel size, with no insets applied.
     */
    protected int[] modelToView(double[][] samples, Rectangle2D rectangle, int width, int height) {
        if (samples.length == 0) {
            return new int[0];
        }

        double xMin = rectangle.getMinX();
        double yMin = rectangle.getMinY();
        double xMax = rectangle.getMaxX();
        double yMax = rectangle.getMaxY();

        double xRatio = width / (xMax - xMin);
        double yRatio = height / (yMax - yMin);

        int[] result = new int[samples.length * 2];
        int index = 0;
        for (double[] sample : samples) {
            result[index++] = (int) ((sample[0] - xMin) * xRatio);
            result[index++] = height - (int) ((sample[1] - yMin) * yRatio); // Invert y axis
        }

        return result;
    }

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


    /**
     * Indents the message by one space per stack frame below this one, so deeper calls print
     * further right.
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
