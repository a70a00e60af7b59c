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
		
		int x0 = x + 2;
		// One pixel below the icon's top. For example, a label 20 high centres the 10 high icon
		// at y=5, which gives 6.
		int y0 = y + 1;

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
