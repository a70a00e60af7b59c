/*
 * Paints a small isometric cube as three filled quadrilaterals (top, left and right faces) meeting
 * at a central vertex at (0, 0), each in its own colour. The constructor gives a 16x16 icon with
 * edge 8, setEdge and setVolume rebuild the faces and the size, and setColor derives all three
 * colours from one. paintIcon moves the origin to the icon's centre before filling the faces.
 */
package gpf.awt.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.Icon;

public class BoxIcon3D implements Icon 
	{
	protected Polygon leftQuad;
	protected Polygon rightQuad;
	protected Polygon topQuad;

	protected int w;
	protected int h;

	protected Color leftColor = Color.darkGray;

	public Color getLeftColor() 
		{
		return leftColor;
		}

	public void setLeftColor(Color leftColor) 
		{
		this.leftColor = leftColor;
		}

	protected Color rightColor = Color.gray;

	public Color getRightColor() 
		{
		return rightColor;
		}

	public void setRightColor(Color rightColor) 
		{
		this.rightColor = rightColor;
		}

	protected Color topColor = Color.lightGray;

	public Color getTopColor() 
		{
		return topColor;
		}

	public void setTopColor(Color topColor) 
		{
		this.topColor = topColor;
		}

	public BoxIcon3D() 
		{
		w = 16;
		h = 16;
		
		// left
		leftQuad = new Polygon (new int [] {-6, 0, 0, -6}, new int[] {4, 8, 0, -4}, 4);
		
		// right
		rightQuad = new Polygon (new int [] {6, 0, 0, 6}, new int[] {4, 8, 0, -4}, 4);
		
		// top
		topQuad = new Polygon (new int [] {0, 6, 0, -6}, new int[] {0, -4, -8, -4}, 4);
		}
	
	public BoxIcon3D(Color c) 
		{
		this();
		
		setColor (c);
		}
		
	public int getIconHeight() 
		{
		return h;
		}

	public int getIconWidth() 
		{
		return w;
		}

	public void paintIcon(Component c, Graphics g, int x0, int y0) 
		{
		Graphics2D g2 = (Graphics2D) g;
		
		g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		// The faces spread around (0, 0), so the origin is moved by half the icon size; the
		// default 16x16 icon shifts by (8, 8).
		int midw = w >> 1;
		int midh = h >> 1;
		
		x0 = x0 + midw;
		y0 = y0 + midh;
		
		g2.translate (x0, y0); 
		
		g2.setColor (topColor);
		g2.fill (topQuad);

		g2.setColor (leftColor);
		g2.fill (leftQuad);

		g2.setColor (rightColor);
		g2.fill (rightQuad);
		
		// The translation is reversed so callers get back the Graphics origin they passed in.
		g2.translate (-x0, -y0); 
		}
	
	public void setColor (Color color)
		{
		 setLeftColor (color);
		 // Left keeps the colour, right gets a darker and top a brighter variant; a null colour
		 // fails at darker().
		 setRightColor (color.darker());
		 setTopColor (color.brighter());
		}
	
	public void setEdge (int l)
		{
		// m is half the edge and n is three quarters of it (l minus l/4); e.g. l = 8 gives m = 4
		// and n = 6, the same faces the constructor builds.
		int m = l >> 1;
		int n = l - (l >> 2);
		
		// left
		leftQuad = new Polygon (new int [] {-n, 0, 0, -n}, new int[] {m, l, 0, -m}, 4);
		
		// right
		rightQuad = new Polygon (new int [] {n, 0, 0, n}, new int[] {m, l, 0, -m}, 4);
		
		// top
		topQuad = new Polygon (new int [] {0, n, 0, -n}, new int[] {0, -m, -l, -m}, 4);
		
		// Faces reach l above and below the centre, so a box of twice the edge holds them.
		w = l * 2;
		h = l * 2;
		}
		
	public void setVolume (int v)
		{
		// The edge is the fourth root of v, truncated; e.g. v = 4096 gives edge 8.
		int l = (int)Math.sqrt (Math.sqrt (v));
		
		setEdge (l);
		}
	}
