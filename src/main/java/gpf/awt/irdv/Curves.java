package gpf.awt.irdv;

import gpf.math.sp.FloatVectorListener;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
* Deprecated version of vector animation display.
* @deprecated
*/
@Deprecated
public class Curves extends JPanel implements FloatVectorListener{

	/**
	* Size of the buffer (i.e. the maximal number of values rendered in the plot).
	*/
	protected int bufferSize = 500;

	/**
	* Stored colors.
	* Different color are used to render the different signals.
	*/
	protected Color[] colors;

	/**
	* Scale of the plot.
	* The first value represents the x-size of two values.
	* The second value represents the y-size of a value of 1.
	*/
	public float[] scale = new float[]{1.0f, 1.0f};

	private static final long serialVersionUID = 0;

	/**
	* Only every skip-th value will be rendered.
	*/
	protected int skip = 16;

	/**
	* Counter for the skip number.
	*/
	protected int skipBuffer = 0;

	/**
	* List of buffered values.
	* The values are stored as floats.
	*/
	protected List<Float>[] values = null;

	/**
	* Create a new Curves-instance with default scaling and buffersize.
	* Default for skip is 16. Default scaling of 1
	*/
	public Curves(){
		setBackground(Color.black);
	}

	/**
	* Create a new Curves-instance with scaling factors and default buffersize.
	* Default for skip is 16.
	* @param scaleX Scaling for the x-axis.
	* @param scaleY Scaling for the y-axis.
	*/
	public Curves(float scaleX, float scaleY){
		scale = new float[]{scaleX, scaleY};
		setBackground(Color.black);
	}

	/**
	* Create a new Curves-instance with scaling factors and the given buffersize.
	* @param scaleX Scaling for the x-axis.
	* @param scaleY Scaling for the y-axis.
	* @param size The size of the buffer (number of stored signals).
	*/
	public Curves(float scaleX, float scaleY, int size){
		scale = new float[]{scaleX, scaleY};
		bufferSize = size;
		setBackground(Color.black);
	}

	/**
	* Add the given values to the list of stored values for rendering.
	*/
	public void add(float[] data){
		if(values == null){
			// The first call fixes the number of channels to data.length; a longer array later
			// throws ArrayIndexOutOfBoundsException.
			values = new ArrayList[data.length];
			colors = createColors(data.length);
			for(int i = 0; i < data.length; i++){
				values[i] = new ArrayList();
			}
		}
		for(int v = 0; v  < data.length; v++){
			values[v].add(data[v]);
			// Each channel keeps at most bufferSize / skip values, dropping the oldest; with the
			// defaults 500 / 16 gives 31 by integer division.
			if(values[v].size() > bufferSize / skip){
				values[v].remove(0);
			}
		}
		repaint();
	}

	public void changed(float[] data){
		// The counter is compared before it is incremented and reset to 0 after a store, so one of
		// every skip + 1 calls is stored: with skip 16, calls 17, 34, 51.
		if(skip == skipBuffer++){
			add(data);
			skipBuffer = 0;
		}
	}

	/**
	* Create an array of predefined size with the given number of colors
	* equidistantly spread over the color circle.
	*/
	public Color[] createColors(int number){
		Color[] colors = new Color[number];
		for(int i = 0; i < number; i++){
			// Hues are i / number, spread over 0 up to but not including 1; for 4 channels they
			// are 0, 0.25, 0.5 and 0.75.
			colors[i] = Color.getHSBColor((float)i / number, 1f, 1f);
		}
		return colors;
	}

	/**
	* Render a complete list of buffered values as a curve.
	*/
	protected void drawCurve(List<Float> coll, Graphics g){
		// A curve needs two values to form a segment; fewer draws nothing.
		if(coll.size() < 2){
			return;
		}
		float last = coll.get(0), current;
		int segment = 0;
		for(int i = 1; i < coll.size(); i++){
			current = coll.get(i);
			drawSegment(segment++, last, i, current, g);
			last = current;
		}
	}

	/**
	* Render a single segment of a curve between the given x- and y-values.
	* Due to scaling and skipping an inidividual index for the segment has to be given.
	*/
	protected void drawSegment(int segment, float y1, int x2, float y2, Graphics g){
		// Stored values lie skip * scale[0] pixels apart, and y is negated so positive values rise
		// above the midline; with skip 16 and scale 1 points are 16 pixels apart.
		g.drawLine((int)(segment * skip * scale[0]), - (int)(y1 * scale[1]),
			(int)(x2 * skip * scale[0]), - (int)(y2 * scale[1]));
	}

	/**
	* @see javax.swing.JComponent.paint
	*/
	@Override
	public void paint(Graphics g){
		super.paint(g);
		// Moves the origin to the vertical middle, so zero is drawn at mid height.
		g.translate(0, getHeight() / 2);
		if(values == null){
			return;
		}
		int number = 0;
		for(List coll : values){
			// The colors array was sized by the first add, one entry per channel.
			g.setColor(colors[number++]);
			drawCurve(coll, g);
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// debug methods
	///////////////////////////////////////////////////////////////////////////

	private static void print(String msg){}
	private static void debug(String msg){}
	private static void warn(String msg){_ag_out(msg);}
	private static void _ag_out(String msg){
		int ag_depth = Thread.currentThread().getStackTrace().length - 1;
		StringBuilder ag_b = new StringBuilder();
		for(int d = 0; d < ag_depth; d++){ag_b.append(' ');}
		ag_b.append(msg);
		System.out.println(ag_b);
	}
}
