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
     * Bar sizes are truncated fractions of size; the bars fill the middle third, as the play
     * icon's triangle does. With size 30 they start at x 9 and x 16, at y 9, and are 3 wide and 9
     * tall.
     */
    public void paintIcon (Component c, Graphics g, int x0, int y0)
        {
        g.translate (x0, y0);

        // rendering
        Graphics2D g2 = (Graphics2D) g;

        if (getFill() == true)
        	{
            g.setColor (getFillColor ());
            g.fillRect ((int)(size*0.33f), (int)(size*0.33f), (int)(size*0.1f), (int)(size*0.33f));
            g.fillRect ((int)(size*0.56f), (int)(size*0.33f), (int)(size*0.1f), (int)(size*0.33f));
        	}

        if (getStroke() == true)
            {
        	g.setColor (getStrokeColor ());
            g.drawRect ((int)(size*0.33f), (int)(size*0.33f), (int)(size*0.1f), (int)(size*0.33f));
            g.drawRect ((int)(size*0.56f), (int)(size*0.33f), (int)(size*0.1f), (int)(size*0.33f));
            }

        // Restores the caller's origin.
        g.translate (-x0, -y0);
        }
    }
