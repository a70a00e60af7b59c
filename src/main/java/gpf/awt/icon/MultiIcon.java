/*
 * Lays icons out in a row, left to right in array order, each starting where the previous width
 * ends and all top-aligned at y. The width is the sum of the widths, the height is that of the
 * tallest icon, and an empty row is 0x0.
 */
package gpf.awt.icon;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class MultiIcon implements Icon
	{
	public MultiIcon (Icon... objs)
		{
		icons = objs;
		}
	
	public Icon[] icons; 
	
	public void paintIcon(Component c, Graphics g, int x, int y) 
		{
		int r = 0;
		
		for (Icon icon : icons) {
			icon.paintIcon (c, g, x + r, y);
			r += icon.getIconWidth ();
			}
		}

	public int getIconWidth() 
		{
        int po = 0;
        for (Icon icon : icons)
        	po += icon.getIconWidth();
		return po;
		}

	public int getIconHeight() 
		{
        int po = 0;
        for (Icon icon : icons)
        	po = Math.max (po, icon.getIconHeight());
		return po;
		}
	}
