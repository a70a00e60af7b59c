package x.oo.java.awt;

import gpf.awt.CSSColours;
import gpf.awt.icon.AbstractIcon;
import gpf.data.Tags;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

/**
 * Draws a 16x16 class glyph centred in its area. The frame is a square for inner classes and a
 * circle otherwise. Executable classes get a gradient triangle; other classes get small marks for
 * fields, constructors and methods.
 */
public class ClassIcon extends AbstractIcon<x.oo.java.Class> {
	
	protected Polygon methodShape;
	protected Polygon exeShape;
	/**
	 * Square spanning (-3,-3) to (3,3) around the origin, placed by translating before drawing.
	 */
	protected Polygon stateShape = new Polygon( new int[]{ -3, 3, 3, -3 }, new int[]{ -3, -3, 3, 3 }, 4 );
	
	public ClassIcon( x.oo.java.Class client ) {
		super( client );
		methodShape = new Polygon( new int[]{ -4, 4, -4  }, new int[]{ -4,0, 4 }, 3 );
		// The same right-pointing triangle as methodShape, scaled from half-size 4 to 6 so it
		// fills the frame.
		exeShape = new Polygon( new int[]{ -6, 6, -6  }, new int[]{ -6, 0, 6 }, 3 );
		w = 16;
		h = 16;
	}
	
	public void paintIcon( Component c, Graphics g, int x, int y ) {

		Graphics2D g2d = ( Graphics2D )g;

		int mc = client.approxMethodCount();
		int cc = client.approxConstructorCount();
		int fc = client.approxFieldCount();
		
		// A total of zero marks an empty class: the frame outline is skipped and the member marks
		// are drawn as grey outlines.
		int tc = mc + cc + fc;
		
		boolean exec = client.isExecutable();
		boolean inner = client.isInner();
		
		g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		// All shapes are defined around (0,0), so move the origin to the middle of the 16x16 area.
		// Every later translate is undone by a matching one, ending at the final one below.
		g2d.translate( x + 8, y + 8 );
//		Standard Access Colours
		Color lc, fc2;
		fc2 = TagRendering.getAccessFillColor( client );
		if( fc2 != null ) {
			g2d.setColor( fc2 );
			// fill circle if executable
			if( exec ) g2d.fillOval( -4, -4, 8, 8 );
			// fill box / oval depending on inner status
			if( inner ) g2d.fillRect( -6, -6, 12, 12 );
			else g2d.fillOval( -6, -6, 12, 12 );
		}
		lc = TagRendering.getAccessLineColor( client );
		if( lc != null ) {
			g2d.setColor( lc );
			if( exec ) g2d.drawOval( -4, -4, 8, 8 );
			// The fill above is drawn even for an empty class; only the outline depends on having
			// members.
			if( inner ) { if( tc > 0 ) g2d.drawRect( -6, -6, 12, 12 ); } 
			else { if( tc > 0 ) g2d.drawOval( -6, -6, 12, 12 ); }
		}
//		static framing
		if( Tags.isSet( client, "static" ) ) {
			g2d.setColor( TagRendering.getAccessColor( client ).darker() );
			g2d.drawLine( -8, -6, -8, 6 );
		}
//		non-antialiased content shapes
		g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF );
		if( exec ) {
			// The gradient runs from y=-6 to 6, the exact height of exeShape.
			g2d.setPaint( new GradientPaint( 0, -6, CSSColours.lightBlue, 0, 6, CSSColours.dodgerBlue ) );
			g2d.fill( exeShape );
			g2d.setColor( Color.black );
			g2d.draw( exeShape );
		} else {
			// Shifting by (-3,-3) puts the field square at (-6,-6)..(0,0), the upper-left quarter.
			g2d.translate( -3, -3 );
			// square = fields (filled if any, outlined if the class is empty)
			if( fc > 0 ) { g2d.setColor( CSSColours.coral ); g2d.fill( stateShape ); }
			else if( tc == 0 ) {g2d.setColor( Color.darkGray ); g2d.draw( stateShape ); }
			// oval = constructors
			g2d.translate( 3, 3 );
			// The constructor circle is centred at (2,0).
			g2d.translate( 2, 0 );
			if( cc > 0 ) {
				g2d.setColor( CSSColours.lightGreen );
				g2d.fillOval( -3, -3, 6, 6 );
				g2d.setColor( Color.gray );
				g2d.drawOval( -3, -3, 6, 6 );
			} else if( tc==0 ) { g2d.setColor( Color.gray ); g2d.drawOval( -3, -3, 6, 6 ); }
			g2d.translate( -2, 0 );
			// triangle = methods
			g2d.translate( 0, 3 );
			if( mc > 0 ) {
				g2d.setColor( CSSColours.deepSkyBlue );
				g2d.fill( methodShape );
				g2d.setColor( Color.darkGray );
				g2d.draw( methodShape );
			} else if( tc == 0 ) { g2d.setColor( Color.gray ); g2d.draw( methodShape ); }
			g2d.translate( 0, -3 );
		}
		// Restores the caller's origin, because the same Graphics is used for later painting.
		g2d.translate( -x - 8, -y - 8 );
		
	}
	
}
