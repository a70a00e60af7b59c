/*
 * Fills and strokes a polygon whose vertices are given as fractions of the icon's side, scaled by
 * size. The polygon is built on first paint into the inherited shape and reused, and setSize
 * clears it so the next paint rebuilds it at the new scale. Subclasses fill x and y after calling
 * the size-only constructor.
 */
package gpf.awt.icon;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

public class PolygonIcon extends ShapeIcon
	{
	protected int size;
	protected float x[];
	protected float y[];
	
	public int getSize()
		{		
		return size;
		}
	
	public PolygonIcon (int size)
		{
		this.size = size;
		}

	public PolygonIcon (int size, float x[], float y[])
		{
		this.x = x;
		this.y = y;
		this.size = size;
		}
	
	public Polygon createPolygon ()
		{
        // Each fraction is truncated after scaling, e.g. 0.45 at size 16 gives 7.
        int px[] = new int [x.length];
        int py[] = new int [y.length]; 
        
        for (int i = 0 ; i < x.length ; i++)
        	px[i] = (int)(size * x[i]);
            
        for (int i = 0 ; i < y.length ; i++)
        	py[i] = (int)(size * y[i]);
            
		// If the arrays differ in length, the polygon uses only as many points as the shorter one.
		int n = Math.min (x.length, y.length);
        
        return new Polygon (px, py, n);
		}

    public int getIconHeight()
        {
        return size;
        }

    public int getIconWidth()
        {
        return size;
        }

    public void paintIcon (Component c, Graphics g, int x0, int y0)
        {
        if (shape == null) 
        	shape = createPolygon(); 
        
        super.paintIcon (c, g, x0, y0);
        }

	public void setSize(int n) {
		size = n;
		shape = null;
		}
    }
