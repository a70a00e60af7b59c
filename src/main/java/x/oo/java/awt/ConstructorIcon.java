package x.oo.java.awt;

import gpf.awt.icon.AbstractIcon;
import gpf.data.Tags;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import x.oo.java.Constructor;

/**
 * 6x6 circle in the access colour: outline only if abstract, black rim if final, otherwise a
 * darker rim.
 */
public class ConstructorIcon extends AbstractIcon<Constructor> {
	public ConstructorIcon( Constructor client ) {
		super( client );
	}
	public void paintIcon( Component c, Graphics g, int x, int y ) {
		Color color = TagRendering.getAccessColor( client );
		g.setColor( color );
		
		int rh = c.getHeight();
		int x0 = x + 2;
		// Halves the sum with a shift. For example, x=0, row height 20 and h=10 give (0+2+10)>>1 =
		// 6.
		int y0 = ( x + 2 + ( rh - h ) ) >> 1;

		if( Tags.isSet( client, "abstract" ) ) {
			g.drawOval( x + 2, y + 2, 6, 6 );
		} else if( Tags.isSet( client, "final" ) ) {
			g.fillOval( x0, y0, 6, 6 );
			g.setColor( Color.black );
			g.drawOval( x0, y0, 6, 6 );
		} else {
			g.fillOval( x0, y0, 6, 6 );
			g.setColor( color.darker() );
			g.drawOval( x0, y0, 6, 6 );
		}
	}
}
