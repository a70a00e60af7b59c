/*
 * Draws the same circular projection of multidimensional vectors as a path, but accumulates it on
 * a fixed 1024 by 768 offscreen image instead of redrawing from the list. Each add computes the
 * projected point, appends it to a bounded list and draws only the segment from the previous
 * point. As a result, the image keeps every segment drawn so far, while the list holds just the
 * recent points. paint copies that image to the panel's top-left corner, and the preferred size
 * matches the image.
 */
package gpf.awt.irdv;

import gpf.math.sp.FloatVectorListener;

import gpx.imaging.Tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class MDPath2 extends JPanel implements FloatVectorListener{

	public int bufferSize = 500;
	public Color color = new Color(0, 0, 0, 0.1f);
	public float[][] directions;
	public int skip = 1;
	public int skipBuffer = 0;
	public List<float[]> values = null;
	public BufferedImage image;
	/**
	 * Graphics for the image, set by the constructors to the stroke colour and translated to the
	 * image centre; drawSegment and drawPoint draw through it.
	 */
	public Graphics graphics;
	public Dimension dimension;
	public int pointSize = 1;
	
	public float scale = 100;

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public MDPath2(float s, int buf) {
		scale = s;
		bufferSize = buf;
		setBackground(Color.white);
		int w = 1024;
		int h = 768;
		image = Tools.createBufferedImage(w, h);
		graphics = Tools.createGraphics(image);
		graphics.setColor(Color.white);
		// The fill runs before the translate, so it covers the whole image from its top-left
		// corner; afterwards the drawing origin sits at (512, 384).
		graphics.fillRect(0, 0, w, h);
		graphics.setColor(color);
		graphics.translate(w/2, h/2);
		dimension = new Dimension(w,h);
	}

	

	public MDPath2(float s, int buf, int skip) {
		scale = s;
		bufferSize = buf;
		this.skip = skip;
		setBackground(Color.white);
		int w = 1024;
		int h = 768;
		image = Tools.createBufferedImage(w, h);
		graphics = Tools.createGraphics(image);
		graphics.setColor(Color.white);
		graphics.fillRect(0, 0, w, h);
		graphics.setColor(color);
		graphics.translate(w/2, h/2);
		dimension = new Dimension(w,h);
	}

	public MDPath2() {
		setBackground(Color.white);
		int w = 1024;
		int h = 768;
		image = Tools.createBufferedImage(w, h);
		graphics = Tools.createGraphics(image);
		graphics.setColor(Color.white);
		graphics.fillRect(0, 0, w, h);
		graphics.setColor(color);
		graphics.translate(w/2, h/2);
		dimension = new Dimension(w,h);
		
	}

	public MDPath2(float s) {
		scale = s;
		setBackground(Color.white);
		int w = 1024;
		int h = 768;
		image = Tools.createBufferedImage(w, h);
		graphics = Tools.createGraphics(image);
		graphics.setColor(Color.white);
		graphics.fillRect(0, 0, w, h);
		graphics.setColor(color);
		graphics.translate(w/2, h/2);
		dimension = new Dimension(w,h);
}

	public Color[] createColors(int n) {
		Color[] cols = new Color[n];
		for (int i = 0; i < n; i++) {
			cols[i] = Color.getHSBColor(i / (float) n, 1, 1);
		}
		return cols;
	}

	// one unit direction per dimension, evenly spread around the circle
	public float[][] createDirections(int dim) {
		float[][] dirs = new float[dim][2];
		for (int i = 0; i < dim; i++) {
			float a = (float) (i * Math.PI * 2 / dim);
			dirs[i][0] = (float) Math.cos(a);
			dirs[i][1] = (float) Math.sin(a);
		}
		return dirs;
	}

	public void add(float[] values) {

		if (directions == null) {
			directions = createDirections(values.length);
			this.values = new ArrayList<float[]>();
		}

		float[] grid = new float[] { 0, 0 };

		for (int i = 0; i < values.length; i++) {
			grid[0] += values[i] * directions[i][0];
			grid[1] += values[i] * directions[i][1];
		}

		this.values.add(grid);
		if (this.values.size() > bufferSize) {
			this.values.remove(0);
		}
		
		// Only the newest segment is drawn; earlier segments are already on the image, and
		// trimming the list does not erase them.
		drawSegment();
		
		repaint();
		
	}

	public void changed(float[] values) {
		// Compared before incrementing, so with the default skip of 1 every second call is added.
		if (skip == skipBuffer++) {
			add(values);
			skipBuffer = 0;
		}
	}

	/**
	 * Marks the newest point with a small rectangle of pointSize, but like drawSegment it waits
	 * until two points are stored.
	 */
	public void drawPoint() {
		
		if (values == null)
			return;
		if (values.size() < 2)
			return;

		int h = image.getHeight();
		int w = image.getWidth();

		float[] p0 = new float[2];

		int last = values.size();
		p0[0] = values.get(last-1)[0] * scale;
		p0[1] = values.get(last-1)[1] * scale;

		graphics.drawRect((int) p0[0], (int) p0[1], pointSize, pointSize);
	}
	
	
	
	/**
	 * Joins the last two stored points; with scale 100, points (0,0) and (0.5,-0.2) give a line
	 * from the image centre to image pixel (562, 364).
	 */
	public void drawSegment() {
		
		if (values == null)
			return;
		if (values.size() < 2)
			return;

		int h = image.getHeight();
		int w = image.getWidth();

		float[] p0 = new float[2];
		float[] p1 = new float[2];

		int last = values.size();
		p0[0] = values.get(last-2)[0] * scale;
		p0[1] = values.get(last-2)[1] * scale;
		
		p1[0] = values.get(last-1)[0] * scale;
		p1[1] = values.get(last-1)[1] * scale;

		graphics.drawLine((int) p0[0], (int) p0[1], (int) p1[0], (int) p1[1]);
	}
	
	public Dimension getPreferredSize() {
		return dimension;
	}

	/**
	 * The image is not scaled to the panel, so parts beyond the panel size are clipped.
	 */
	public void paint(Graphics g) {
		super.paint(g);

		g.drawImage(image, 0,0,this);
		
	}

	private static final void print(String msg) {
	}

	private static final void debug(String msg) {
	}

	private static final void warn(String msg) {
		_ag_out(msg);
	}

	private static final void _ag_out(String msg) {
		int depth = Thread.currentThread().getStackTrace().length - 1;
		StringBuilder indent = new StringBuilder();
		for (int i = 0; i < depth; i++)
			indent.append(' ');

		indent.append(msg);
		System.out.println(indent);
	}


}
