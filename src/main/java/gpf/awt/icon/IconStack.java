/*
 * Overlays several icons centred on one another, painting them in array order so later ones draw
 * on top. The stack is as wide as its widest icon and as high as its tallest one.
 */
package gpf.awt.icon;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class IconStack implements Icon
	{
	public IconStack (Icon... icons)
		{
		this.icons = icons;
		}
	public Icon icons[];
	
	public void paintIcon(Component c, Graphics g, int x, int y) 
		{
		int w = getIconWidth();
		int h = getIconHeight();
		
	     // Each icon is offset by half the size difference, e.g. a 10-wide icon in a 16-wide stack
	     // starts 3 pixels in; an empty stack paints nothing and measures 0x0.
	     for (Icon icon : icons)
	            icon.paintIcon (c, g, 
	            		x + ((w - icon.getIconWidth()) >> 1),
	            		y + ((h - icon.getIconHeight()) >> 1));
		}

	public int getIconWidth() 
		{
        int n = 0;
        for (Icon icon : icons)
            n = Math.max (n, icon.getIconWidth());

		return n;
		}

	public int getIconHeight() 
		{
        int n = 0;
        for (Icon icon : icons)
            n = Math.max (n, icon.getIconHeight());
                
		return n;
		}
	}
