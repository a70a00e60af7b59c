package gpf.awt.irdv;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

/**
Default implementation for curve renderer.
*/
public class DefaultCurveRenderer implements CurveRenderer{

	/**
	The default rendering stroke.
	*/
	public static final Stroke DEFAULT_STROKE = new BasicStroke();

	/**
	The default rendering paint.
	*/
	public static final Paint DEFAULT_PAINT = Color.black;

	/**
	The rendering attribute manager.
	*/
	protected RenderingAttributeManager manager = null;

	public RenderingAttributeManager getManager(){return manager;}

	/**
	The rendering paint.
	*/
	protected Paint paint = null;

	/**
	 * Resolution order: an explicitly set paint, else the manager's paint, else black.
	 */
	public Paint getPaint(){
		if(paint == null){
			if(manager != null){
				return manager.getPaint(this);
			}
			else{
				return DEFAULT_PAINT;
			}
		}
		else{
			return paint;
		}
	}

	/**
	Set the paint for rendering.
	When null has been set, paint is managed by the
	rendering attribute manager.
	@param value paint
	*/
	public void setPaint(Paint value){
		paint = value;
	}

	/**
	The rendering stroke.
	*/
	protected Stroke stroke = null;

	/**
	 * Resolution order: an explicitly set stroke, else the manager's stroke, else the default
	 * BasicStroke.
	 */
	public Stroke getStroke(){
		if(stroke == null){
			if(manager != null){
				return manager.getStroke(this);
			}
			else{
				return DEFAULT_STROKE;
			}
		}
		else{
			return stroke;
		}
	}

	/**
	Set the stroke for rendering.
	When null has been set, stroke is managed by the
	rendering attribute manager.
	@param value stroke
	*/
	public void setStroke(Stroke value){
		stroke = value;
	}

	/**
	@see CurveRenderer
	*/
	public DefaultCurveRenderer(){
	}

	/**
	@param manager the rendering attribute manager
	@see CurveRenderer
	*/
	public DefaultCurveRenderer(RenderingAttributeManager manager){
		// No previous manager exists yet, so nothing is deregistered here.
		setRenderingAttributeManager(manager);
	}

	/**
	@see CurveRenderer
	*/
	public void paint(int[] coordinates, double[][] samples, Graphics graphics){
		// Coordinates are interleaved x, y pairs; fewer than two points (4 values) draws nothing.
		if(coordinates.length < 4){
			return;
		}
		GeneralPath path = new GeneralPath();
		path.moveTo(coordinates[0], coordinates[1]);
		int i = 2;
		while(i < coordinates.length){
			// Java evaluates arguments left to right, so the first increment reads x and the
			// second y; an odd-length array throws ArrayIndexOutOfBoundsException here.
			path.lineTo(coordinates[i++], coordinates[i++]);
		}

		// color
		Graphics2D g = (Graphics2D)graphics;
		// Paint and stroke stay set on the passed graphics after this call.
		g.setPaint(getPaint());
		g.setStroke(getStroke());
		g.draw(path);
	}

	/**
	@see CurveRenderer
	*/
	public void setRenderingAttributeManager(RenderingAttributeManager manager){
		// Deregister from the old manager so it stops treating this renderer as a client.
		if(this.manager != null){
			this.manager.removeClient(this);
		}
		this.manager = manager;
		// A null manager leaves this renderer detached.
		if(manager != null){
			manager.addClient(this);
		}
	}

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
