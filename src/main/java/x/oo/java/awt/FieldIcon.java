/*
 * Paints a small field glyph: a 6x6 square in the access colour, outlined if abstract, filled with
 * a red edge if final, or filled with a darker edge otherwise. Marks for the static, transient and
 * volatile tags, for getter and setter code and for several other tags are then laid over it. The
 * transform is saved first and restored at the end, so the optional rotation does not affect later
 * painting.
 */
package x.oo.java.awt;

import gpf.awt.icon.AbstractIcon;
import gpf.data.Tags;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import x.oo.java.Field;

public class FieldIcon extends AbstractIcon<Field> {
	public FieldIcon( Field client ) {
		super( client );
	}
	public void paintIcon( Component c, Graphics g, int x, int y ) {
		Graphics2D g2 = ( Graphics2D )g;
		Color color = TagRendering.getAccessColor( client );
		g2.setColor( color );
		
		int x0 = x + 2;
		// One pixel below the icon's top. For example, a label 20 high centres the 10 high icon
		// at y=5, which gives 6.
		int y0 = y + 1;
		
		AffineTransform at = g2.getTransform();

		// The bs tag rotates by 45 degrees about the graphics origin rather than about the square,
		// then shifts in the rotated space, so where the glyph lands depends on x and y.
		if( Tags.isSet( client, "bs" ) ) {
			g2.rotate( Math.PI / 4 );
			g2.translate( 3, -3 );				
		}

		if( Tags.isSet( client, "abstract" ) ) {
			g2.drawRect( x0, y0, 6, 6 );
		} else if( Tags.isSet( client, "final" ) ) {
			g2.fillRect( x0, y0, 6, 6 );
			g2.setColor( Color.red );
			g2.drawRect( x0, y0, 6, 6 );
		} else {
			g2.fillRect( x0, y0, 6, 6 );
			g2.setColor( color.darker() );
			g2.drawRect( x0, y0, 6, 6 );
		}
		
		// A vertical bar 2 pixels left of the square marks static.
		if( Tags.isSet( client, "static" ) ) {
			g2.setColor( color.darker() );
			g2.drawLine( x0 - 2, y0, x0 - 2, y0 + 6 );
		}

		if( Tags.isSet( client, "transient" ) ) {
			g2.setColor( Color.black );
			g2.fillRect( x0 + 2, y0 - 3, 2, 2 );
		}		
		if( Tags.isSet( client, "volatile" ) ) {
			g2.setColor( Color.black );
			g2.drawLine( x0, y0, x0 + 3, y0 + 6 );
			g2.drawLine( x0 + 6, y0, x0 + 3, y0 + 6 );
		}
		
		boolean hg = client.hasGetCode();
		boolean hs = client.hasSetCode();
		// Two dots to the right of the square are shown: the upper one for get code and the lower
		// one for set code.
		if( hg || hs ) {
			g2.setColor( Color.black );
			if( hg ) g2.fillRect( x0 + 8, y0 + 1, 2, 2 );
			if( hs ) g2.fillRect( x0 + 8, y0 + 4, 2, 2 );
		}
		
		// The impl tag draws two bars reaching past the square's left edge. Otherwise g, s and gs
		// are checked in that order, and only the first one set draws a middle line, over the left
		// half, the right half or the full width.
		if( Tags.isSet( client, "impl" ) ) {
			g2.setColor( Color.black );
			g2.drawLine( x0 - 3, y0 + 2, x0 + 3, y0 + 2 );
			g2.drawLine( x0 - 3, y0 + 4, x0 + 3, y0 + 4 );
		} else {
			g2.setColor( Color.black );
			if( Tags.isSet( client, "g" ) ) {
				g2.drawLine( x0, y0 + 3, x0 + 3, y0 + 3 );
			} else { 	
				if( Tags.isSet( client, "s" ) ) { 		
					g2.drawLine( x0 + 3, y0 + 3, x0 + 6, y0 + 3 );
				} else {
					if( Tags.isSet( client, "gs" ) ) {
						g2.drawLine( x0, y0 + 3, x0 + 6, y0 + 3 );
					}  
				}
			}
		}
		
		g2.setTransform( at );
	}
}
