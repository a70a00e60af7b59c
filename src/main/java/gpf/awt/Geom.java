package gpf.awt;

import java.awt.Component;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.geom.RectangularShape;

/**
 * Integer geometry helpers: squared and truncated distances, direction and inverse-square push
 * vectors between points, and getX/getY overloads that reduce points, components, shapes, lines,
 * events and rectangles to one coordinate, mostly their centre. The Point-based helpers all go
 * through getX and getY.
 */
public class Geom {
	public static int distance(Point a, Point b) {
		return(distance(getX(a), getY(a), getX(b), getY(b)));
	}
	
	public static int dsq(Point a, Point b) {
		return(dsq(getX(a), getY(a), getX(b), getY(b)));
	}
	
	public static float[] vector(Point a, Point b, float[] vec) {
		if(vec == null) vec = new float[2];
		vec[0] = getX(b) - getX(a);
		vec[1] = getY(b) - getY(a);
		System.out.println("vec \\ " + vec[0] + "," + vec[1] + "(" + getX(a) +"," + getX(b) + "," + getY(a) +"," + getY(b) + ")");
		return(vec);		
	}
	
	/**
	 * The division writes into the array passed in, so vec must already exist. Identical points
	 * give distance 0 and NaN components.
	 */
	public static float[] direction(Point a, Point b, float[] vec) {
		vector(a, b, vec);
		System.out.println("vec:" +vec[0] +"," + vec[1]);
		float dist = (float)Math.sqrt(dsq(a, b));
		vec[0] /= dist;
		vec[1] /= dist;
		System.out.println("dir:" + vec[0] +"," + vec[1]);
		return(vec);
	}
	
	/**
	 * The unit direction is scaled by force / d²: points 2 apart with force 8 give a vector of
	 * length 2.
	 */
	public static float[] push(Point a, Point b, float[] vec, float force) {
		direction(a, b, vec);
		float dsq = dsq(a, b);
		vec[0] = (vec[0] / dsq) * force;
		vec[1] = (vec[1] / dsq) * force;
		return(vec);		
	}
	
	
	/**
	 * The result is truncated: (0,0) to (1,1) has dsq 2 and yields 1.
	 */
	public static int distance(int xa, int ya, int xb, int yb) {
		return((int)Math.sqrt(dsq(xa, ya, xb, yb)));
	}
	
	/**
	 * The result stays exact while each difference is within ±32767.
	 */
	public static int dsq(int xa, int ya, int xb, int yb) {
		int dx = xb - xa;
		int dy = yb - ya;
		return(dx * dx + dy * dy);
	}
	
	public static int getX(Point point) {
		return(point.x);
	}

	/**
	 * Centre x from a halving shift: x 10 and width 31 give 25.
	 */
	public static int getX(Component component) {
		return(component.getX() + (component.getWidth() >> 1));
	}

	/**
	 * getBounds returns a Rectangle, so this calls the RectangularShape overload and yields the
	 * centre of the bounding box.
	 */
	public static int getX(Shape shape) {
		return(getX(shape.getBounds()));
	}

	/**
	 * The sum is truncated before halving: ends at 3.0 and 4.0 give 3.
	 */
	public static int getX(Line2D line) {
		return((int)(line.getX1() + line.getX2()) >> 1);
	}

	public static int getX(MouseEvent evt) {		
		return(evt.getX());
	}

	public static int getX(RectangularShape rect) {		
		return((int)rect.getCenterX());
	}

	
	public static int getY(Point point) {
		return(point.y);
	}

	public static int getY(Component component) {
		return(component.getY() + (component.getHeight() >> 1));
	}

	public static int getY(Shape shape) {
		return(getY(shape.getBounds()));
	}
	
	public static int getY(Line2D line) {
		return((int)(line.getY1() + line.getY2()) >> 1);
	}

	public static int getY(MouseEvent evt) {		
		return(evt.getY());
	}
	
	public static int getY(RectangularShape rect) {		
		return((int)rect.getCenterY());
	}


}
