/*
 * Suggests a list by painting one icon count times, each copy shifted by x_offset and y_offset
 * from the previous, under an 85% source-over composite. The size grows by the total shift, so
 * with the defaults (two copies, 3-pixel steps) a 16x16 icon becomes 19x19.
 */
package gpf.awt.icon;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

public class ListIcon implements Icon {
	public Icon typeIcon;
	
	public int count = 2;
	public int x_offset = 3;
	public int y_offset = 3;
	
	public AlphaComposite composite = AlphaComposite.getInstance (AlphaComposite.SRC_OVER, 0.85f);

	public ListIcon (Icon icon) 
		{
		typeIcon = icon;
		}

	public void paintIcon (Component c, Graphics g, int x0, int y0) 
		{
		Graphics2D g2 = (Graphics2D) g;
		
		// The translucent composite is restored to the previous one after painting.
		Composite previous = g2.getComposite();
		g2.setComposite (composite);
		
		int x1 = 0;
		int y1 = 0;
		
		for (int i = 0 ; i < count ; i++) {
			// Later copies land lower and further right and paint over the earlier ones.
			typeIcon.paintIcon (c, g, x0 + x1, y0 + y1);
			
			x1 += x_offset;
			y1 += y_offset;
			}
		g2.setComposite (previous);
		}

	public int getIconWidth () {
		int n = typeIcon.getIconWidth();
		
		// count copies are separated by count - 1 steps, so a count of 1 adds nothing.
		n += x_offset * (count - 1);
				
		return n;
		}

	public int getIconHeight () {
		int n = typeIcon.getIconHeight();
		
		n += y_offset * (count - 1);
		
		return n;
		}
	}
