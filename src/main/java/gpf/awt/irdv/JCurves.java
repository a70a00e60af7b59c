package gpf.awt.irdv;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

/**
 * The {@link JCurves} class is a general-purpose graphics renderer for plotting a set of curves.
 * The renderization is delegated to {@link CurveRenderer} instances, so that the appearance of
 * the curves is easely customizible.
 */
public class JCurves extends JAbstractPlot {
    // ==============================================================
    // Properties
    // ==============================================================

    // ----------------------------
    // 1. Curves
    // ----------------------------
    protected List<SampleModel> curves = new ArrayList<SampleModel>();

    // ----------------------------
    // 2. Renderers
    // ----------------------------
    protected List<CurveRenderer> renderers = new ArrayList<CurveRenderer>();

    // ----------------------------
    // 3. Rendering attributes manager
    // ----------------------------

    protected RenderingAttributeManager renderingAttributeManager = new RenderingAttributeManager();

    public RenderingAttributeManager getRenderingAttributeManager() {
        return renderingAttributeManager;
    }

    public void setRenderingAttributeManager(RenderingAttributeManager renderingAttributeManager) {
        this.renderingAttributeManager = renderingAttributeManager;
    }


    /**
     * curves and renderers are parallel lists: renderer i paints curve i. Adding and removing must
     * keep the indices aligned.
     */
    public void addCurve(SampleModel curve) {
        curves.add(curve);
        // This will require the creation of a new renderer
        renderers.add(new DefaultCurveRenderer(renderingAttributeManager));
    }

    public void removeCurve(SampleModel curve) {
        // A curve not in the list gives index -1, and the remove call then throws.
        int index = curves.indexOf(curve);
        curves.remove(index);
        CurveRenderer renderer = renderers.remove(index);
        // This renderer will be no more needed, so free the rendering attributes.
        renderer.setRenderingAttributeManager(null);
    }


    @Override
    public void paint(Graphics g) {
        Insets insets = getInsets();
        Shape originalClip = g.getClip();
        // The content is drawn relative to the top-left inset.
        g.translate(insets.left, insets.top);
        g.clipRect(0, 0, getWidth() - insets.left - insets.right, getHeight() - insets.top - insets.bottom);
        for (int i = 0; i < curves.size(); i++) {
            // Retrieve the samples that are in the viewport
            double[][] data = curves.get(i).getSamples(viewportBounds);
            int[] coords = modelToView(data);
            CurveRenderer renderer = renderers.get(i);
            renderer.paint(coords, data, g);
        }
        g.translate(-insets.left, -insets.top);
        // Restores the translation and clip so painting after this is unaffected.
        g.setClip(originalClip);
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
