/*
 * Draws a size-by-size square, filled and/or outlined as the inherited fill and stroke settings
 * say, inset by padding on every side. The icon is size + 2 * padding wide and high, e.g. size 10
 * with padding 3 gives 16, and setSize and setPadding take effect on the next paint.
 */
package gpf.awt.icon;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class SquareIcon extends VectorGraphicsIcon
	{
	public int getPadding()
		{
		return padding; 
		}


	public void setPadding (int n)
		{
		padding = n;
		}

	protected int padding;
	
	protected int size;
	
	public int getSize()
		{		
		return size;
		}	
	
	public void setSize (int n)
		{
		size = n;
		}
	

	public SquareIcon (int size, int padding)
		{
		this.size = size;
		this.padding = padding;
		}

    public int getIconWidth()
        {
        return size + (padding << 1);
        }

    public int getIconHeight()
        {
        return size + (padding << 1);
        }
    
    public void paintIcon (Component c, Graphics g, int x0, int y0)
        {
        // The origin moves to the square's corner so it can be drawn at (0, 0), and the same
        // amount is subtracted at the end.
        g.translate (x0 + padding, y0 + padding);

        // rendering
        Graphics2D g2 = (Graphics2D) g;

	    if (getFill() == true)
	        {
            g.setColor (getFillColor ());
            g.fillRect (0, 0, size, size);
	        }

        if (getStroke() == true)
            {
        	g.setColor (getStrokeColor ());
            // drawRect spans size + 1 pixels, so the right and bottom lines fall in the first
            // column and row of padding.
            g.drawRect (0, 0, size, size);
            }

        g.translate (-x0 - padding, -y0 - padding);
        }
    }
