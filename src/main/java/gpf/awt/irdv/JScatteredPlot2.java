/*
 * Draws a scatter plot of a sample model into an offscreen image using additive blending, so
 * denser areas appear brighter. On each paint, the content size inside the insets and the viewport
 * bounds are passed to the inner rendering object. That object rebuilds the image only when the
 * size or bounds differ, then redraws every sample the model returns for those bounds. The same
 * rendering object is registered as the model's listener: added or inserted samples are blended
 * onto the existing image, while removals trigger a full redraw.
 */
package gpf.awt.irdv;

import gpx.imaging.Tools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

public class JScatteredPlot2 extends JAbstractPlot {
	
	/**
	 * Extra pixels added to both dimensions of a newly created canvas, so a 300 by 200 content
	 * area gets a 364 by 264 image and small growth can reuse it.
	 */
	protected static final int CANVAS_OVERSIZE = 64;
	
	protected class ScatteredPlotRendering implements SampleModelListener {
		protected BufferedImage canvas;
		protected int[]colour = {16,16,16};
		public int[] getColour() {
			return colour;
		}
		public void setColour(int[] colour) {
			this.colour = colour;
		}
		protected Color background = Color.black;
		public Color getBackground() {
			return background;
		}
		public void setBackground(Color background) {
			this.background = background;
		}
		protected Rectangle2D mbounds = new Rectangle2D.Double();
		protected int h = -1;
		protected int sampleCount = 0;
		protected int w = -1;
		/**
		 * True when (x, y) is a valid pixel index for a raster of size w by h; mapped points
		 * outside the canvas are skipped instead of making the raster throw.
		 */
		protected boolean inbound(int x, int y, int w, int h) {
			if(x < 0) return false;
			if(y < 0) return false;
			if(x >= w) return false;
			if(y >= h) return false;
			return true;
		}
		/**
		 * The bounds are copied into mbounds before rendering because renderAll and later
		 * incremental renders map samples with that stored rectangle and the stored w and h.
		 */
		public BufferedImage update(int w, int h, Rectangle2D d) {
			if(!needsUpdate(w,h,d)) return canvas;
		
			mbounds.setRect(d);
			updateCanvas(w,h);
			this.w = w;
			this.h = h;
			renderAll();
			return canvas;
		}
		protected boolean needsUpdate(int w, int h, Rectangle2D d) {
			if(canvas == null) return true;
			if(w != canvas.getWidth()) return true;
			if(h != canvas.getHeight()) return true;
			if(!d.equals(mbounds)) return true;
			return false;
		}
		/**
		 * Clears the w by h area to the background, then adds colour to the pixel under each
		 * sample; with the default 16 per channel on black, fifteen hits on one pixel give 240 and
		 * the sixteenth clamps to 255.
		 */
		protected void renderAll() {
			if(canvas == null) return;
			double[][] samples = model.getSamples(mbounds);
			Graphics2D g2d = canvas.createGraphics();
			
			g2d.setColor(background);
			g2d.fillRect(0, 0, w,h);
			g2d.dispose();
			
			// The result is read as a flat array of x, y pixel pairs, so its length is twice the
			// number of mapped samples.
			int[] points = JScatteredPlot2.this.modelToView(samples, mbounds, w, h);
			
			WritableRaster raster = canvas.getRaster();
			int rw = raster.getWidth();
			int rh = raster.getHeight();
			
			// additive blending of the sample colour, clamped to 0..255
			int[] pixel = new int[3];
			for(int i=0;i<points.length;i+=2) {
				int x = points[i];
				int y = points[i+1];
				if(inbound(x,y, rw, rh)) {
					raster.getPixel(x, y, pixel);
					for(int j=0;j<pixel.length;j++) {
						pixel[j] += colour[j];
						if(pixel[j] > 255) pixel[j] = 255;
						if(pixel[j] < 0) pixel[j] = 0;
					}
					raster.setPixel(x, y, pixel);
				}
			}
			sampleCount = samples.length;
			samples = null;
		}
		/**
		 * Blends only the given samples onto the current image without clearing it, using the
		 * bounds and size stored by the last update.
		 */
		protected void render(double[][] values) {
			if(canvas == null) return;
			Graphics2D g2d = canvas.createGraphics();
			g2d.dispose();
			
			int[] points = JScatteredPlot2.this.modelToView(values, mbounds, w, h);
			
			WritableRaster raster = canvas.getRaster();
			int rw = raster.getWidth();
			int rh = raster.getHeight();
			
			int[] pixel = new int[3];
			for(int i=0;i<points.length;i+=2) {
				int x = points[i];
				int y = points[i+1];
				if(inbound(x,y, rw, rh)) {
					raster.getPixel(x, y, pixel);
					for(int j=0;j<pixel.length;j++) {
						pixel[j] += colour[j];
						if(pixel[j] > 255) pixel[j] = 255;
						if(pixel[j] < 0) pixel[j] = 0;
					}
					raster.setPixel(x, y, pixel);
				}
			}
			sampleCount = values.length;
			values = null;
		}
	
		protected void updateCanvas(int w, int h) {
			if(!canvasNeedsUpdate(w,h)) return;
			canvas = Tools.createBufferedImage(w+CANVAS_OVERSIZE,h+CANVAS_OVERSIZE);
		}
		
		/**
		 * Reallocation happens only when there is no canvas or it is smaller than the request, so
		 * a shrinking component keeps the larger image.
		 */
		protected boolean canvasNeedsUpdate(int w, int h) {
			if(canvas == null) return true;;
			if(w > canvas.getWidth()) return true;
			if(h > canvas.getHeight()) return true;
			return false;
		}
		
		public void boundsChanged(Object source, Rectangle2D bounds) {
			
		}
	
		@Override
		public void samplesRemoved(Object source, double[]... values) {
			// Additive blending with clamping cannot be undone per sample, so a removal redraws
			// all samples the model still returns.
			renderAll();
		}
	
		@Override
		public void samplesInserted(Object source, double[]... values) {
			render(values);
		}
	
		@Override
		public void samplesAdded(Object source, double[]... values) {	
				render(values);
		}
		
	}
	
	
	protected ScatteredPlotRendering rendering = new ScatteredPlotRendering();

	public JScatteredPlot2(SampleModel sampleModel) {
		setModel(sampleModel);
	}

	/**
	 * The rendering listener is detached from the old model before the swap and attached to the
	 * new one afterwards, so only the current model drives redraws.
	 */
	public void setModel(SampleModel sampleModel) {
		if(model != null)
			model.removeListener(rendering);
		super.setModel(sampleModel);
		if(model != null)
			model.addListener(rendering);
	}
	
	public void paint(Graphics g) {
		
		// Any exception thrown while painting is printed instead of propagating out of the paint
		// call.
		try {
			super.paint(g);
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		
	}
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		Insets insets = getInsets();
		
		int w = getWidth() - insets.left - insets.right;
		int h = getHeight() - insets.top - insets.bottom;
		Rectangle2D d = viewportBounds;
		
		// The image is drawn at full size from the inset origin, so any oversize margin extends
		// past the content area.
		BufferedImage canvas = rendering.update(w,h,d);
		g.drawImage(canvas , insets.left, insets.top,this);
		
	}
	public void repaint() {
		super.repaint();
	}
	
	private static final void print(String msg) {}
	private static final void debug(String msg) {}
	private static final void warn(String msg) {_ag_out(msg);}

	/**
	 * Prints the message indented by one space per frame of the current call stack.
	 */
	private static final void _ag_out(String msg) {
		int depth = Thread.currentThread().getStackTrace().length-1;
		StringBuilder indent = new StringBuilder();
		for(int i=0;i<depth;i++) indent.append(' ');

		indent.append(msg);
		System.out.println(indent);
	}

}
