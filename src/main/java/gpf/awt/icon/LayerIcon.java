/*
 * Draws a shared "layer" icon with another icon centred on top of it, and is as large as the
 * bigger of the two in each direction. layerIcon is fetched once from the default FileIconFactory
 * when the class initialises, so every instance uses the same one.
 */
package gpf.awt.icon;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class LayerIcon implements Icon 
	{
	public Icon typeIcon;
	public static Icon layerIcon = FileIconFactory.getDefault().instanciate ("layer");
	
	public LayerIcon (Icon icon) 
		{
		typeIcon = icon;
		}

	public void paintIcon (Component c, Graphics g, int x0, int y0) 
		{
		int w = getIconWidth ();
		int h = getIconHeight ();
		
		// The layer icon is painted first so the type icon lands on top; both are centred by half
		// the size difference.
		layerIcon.paintIcon (c, g, 
				x0 + ((w - layerIcon.getIconWidth()) >> 1), 
				y0 + ((h - layerIcon.getIconHeight()) >> 1));

		typeIcon.paintIcon (c, g, 
				x0 + ((w - typeIcon.getIconWidth()) >> 1),
				y0 + ((h - typeIcon.getIconHeight()) >> 1));
		}

	public int getIconWidth () 
		{
		return Math.max (layerIcon.getIconWidth(), typeIcon.getIconWidth());
		}

	public int getIconHeight ()
		{
		return Math.max (layerIcon.getIconHeight(), typeIcon.getIconHeight());
		}
	}
