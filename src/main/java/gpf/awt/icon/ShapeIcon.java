/*
 * Paints the current shape at the icon position, filling it first and then stroking over the fill,
 * each only when the inherited settings enable it. Subclasses supply the shape and the icon size.
 */
package gpf.awt.icon;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;

/**
 * an icon that fills and strokes a shape
 *
 */
public abstract class ShapeIcon extends VectorGraphicsIcon
	{
	protected Shape shape;
	
	public Shape getShape()
		{		
		return shape;
		}
	
	public void setShape (Shape shape)
		{
		this.shape = shape;
		}

    public void paintIcon (Component c, Graphics g, int x0, int y0)
        {
        g.translate (x0, y0);

        // rendering
        Graphics2D g2 = (Graphics2D) g;

	    if (getFill() == true)
	        {
            g.setColor (getFillColor ());
            g2.fill (shape);
	        }

        if (getStroke() == true)
            {
        	g.setColor (getStrokeColor ());
        	g2.draw (shape);
            }

        // Reversing the translation gives the caller back its origin, which matters when several
        // icons paint into the same Graphics.
        g.translate (-x0, -y0);
        }
    }
