package gpf.awt.icon;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class PauseIcon extends VectorGraphicsIcon
	{
	protected int size;
	
	public int getSize()
		{		
		return size;
		}	
	
	public void setSize (int n)
		{
		size = n;
		}
	

	/**
	 * The icon is size x size.
	 */
	public PauseIcon (int size)
		{
		this.size = size;
		}

    public int getIconWidth()
        {
        return size;
        }

    public int getIconHeight()
        {
        return size;
        }

    /**
     * Bar sizes are truncated fractions of size. With size 30 the bars start at y 9 and y 16 and
     * are 3 wide and 19 tall.
     */
    public void paintIcon (Component c, Graphics g, int x0, int y0)
        {
        g.translate (x0, y0);

        // rendering
        Graphics2D g2 = (Graphics2D) g;

        if (getFill() == true)
        	{
            g.setColor (getFillColor ());
            g.fillRect (0, (int)(size*0.33f), (int)(size*0.1f), (int)(size*0.66f));
            g.fillRect (0, (int)(size*0.56f), (int)(size*0.1f), (int)(size*0.66f));
        	}

        if (getStroke() == true)
            {
        	g.setColor (getStrokeColor ());
            g.drawRect (0, (int)(size*0.33f), (int)(size*0.1f), (int)(size*0.66f));
            g.drawRect (0, (int)(size*0.56f), (int)(size*0.1f), (int)(size*0.66f));
            }

        // Restores the caller's origin.
        g.translate (-x0, -y0);
        }
    }
