/*
 * Shows a trail of multidimensional vectors as a 2D line path. Each vector is projected by summing
 * its components times fixed unit directions spread around a circle, and the resulting point joins
 * a list of at most bufferSize recent points. changed thins the incoming stream before calling
 * add, and paint joins consecutive points with semi-transparent segments around the panel centre.
 */
package gpf.awt.irdv;

import gpf.math.sp.FloatVectorListener;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class MDPath extends JPanel implements FloatVectorListener{

	public int bufferSize = 500;
	public Color color = new Color(0, 0, 0, 0.2f);
	public float[][] directions;
	public int skip = 16;
	public int skipBuffer = 0;
	public List<float[]> values = null;
	
	
	public float scale = 100;

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public MDPath(float s, int buf) {
		scale = s;
		bufferSize = buf;
		setBackground(Color.white);
	}

	

	public MDPath(float s, int buf, int skip) {
		scale = s;
		bufferSize = buf;
		this.skip = skip;
		setBackground(Color.white);
	}

	public MDPath() {
		setBackground(Color.white);
	}

	public MDPath(float s) {
		scale = s;
		setBackground(Color.white);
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
		// For dim 4 the angles are 0, 90, 180 and 270 degrees, giving (1,0), (0,1), (-1,0) and
		// (0,-1) up to float rounding.
		float[][] dirs = new float[dim][2];
		for (int i = 0; i < dim; i++) {
			float a = (float) (i * Math.PI * 2 / dim);
			dirs[i][0] = (float) Math.cos(a);
			dirs[i][1] = (float) Math.sin(a);
		}
		return dirs;
	}

	public void add(float[] values) {

		// The first vector fixes the number of directions; a later, longer vector would index past
		// them, while a shorter one uses only the first directions.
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
		// Dropping the oldest point after each append keeps the list at no more than bufferSize
		// points.
		if (this.values.size() > bufferSize)
			this.values.remove(0);
		
		repaint();
		
	}

	public void changed(float[] values) {
		// The counter is compared before it increments, so with skip 16 the first add happens on
		// the 17th call and then on every 17th; skip 0 passes every call.
		if (skip == skipBuffer++) {
			add(values);
			skipBuffer = 0;
		}
	}

	public void paint(Graphics g) {
		super.paint(g);

		if (values == null)
			return;
		if (values.size() < 2)
			return;

		g.setColor(color);
		
		int h = getHeight();
		// Points are drawn relative to the panel centre; AWT y grows downward, so a positive
		// second coordinate lies below the centre.
		g.translate(getWidth()/2, h/2);
		
		float[] p0 = new float[2];
		float[] p1 = new float[2];

		p0[0] = values.get(0)[0] * scale;
		p0[1] = values.get(0)[1] * scale;
		

		// The first pass draws a zero-length segment from the first point to itself.
		for (float[] point : values) {
			p1[0] = point[0] * scale;
			p1[1] = point[1] * scale;

			g.drawLine((int) p0[0], (int) p0[1], (int) p1[0], (int) p1[1]);

			p0[0] = p1[0];
			p0[1] = p1[1];

		}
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
