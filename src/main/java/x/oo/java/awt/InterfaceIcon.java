/*
 * Paints a 16x16 interface glyph around the icon centre: an antialiased goldenrod ring, then,
 * without antialiasing, a gold square when fields exist and a yellow triangle when methods exist.
 * If neither count is positive, only an outlined triangle is drawn over the ring; with fields but
 * no methods, no triangle is drawn at all. Every translate is paired with its inverse, so the
 * origin returns to where it started.
 */
package x.oo.java.awt;

import gpf.awt.CSSColours;
import gpf.awt.icon.AbstractIcon;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import x.oo.java.Interface;

public class InterfaceIcon extends AbstractIcon<Interface> {

    protected Polygon methodShape;
    /**
     * This is a square of side 6 centred on the origin, drawn for fields.
     */
    protected Polygon stateShape = new Polygon( new int[]{-3, 3, 3, -3}, new int[]{-3, -3, 3, 3}, 4 );

    public InterfaceIcon( Interface iface ) {
        super( iface );
        // This is a right-pointing triangle, 8 wide and 8 high, centred on the origin and drawn
        // for methods.
        methodShape = new Polygon( new int[]{-4, 4, -4}, new int[]{-4, 0, 4}, 3 );
        w = 16;
        h = 16;
    }

    @Override
    public void paintIcon( Component c, Graphics graphics, int x, int y ) {
        Graphics2D g2d = (Graphics2D)graphics;
        
        int mc = client.approxMethodCount();
        int fc = client.approxFieldCount();

        g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
        // Shapes are defined around (0,0), so move to the middle of the 16x16 area. Each translate
        // is undone, ending at the -x-8,-y-8 below.
        g2d.translate( x + 8, y + 8 );
            g2d.setColor( CSSColours.goldenRod );
            g2d.drawOval( -4, -4, 8, 8 );
        g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF );

        if( fc > 0 ) {
            // The square is centred at (-2,-2) from the icon centre, spanning -5 to 1 on each
            // axis, and the triangle drawn afterwards covers the overlap.
            g2d.translate( -2, -2 );
                g2d.setColor( CSSColours.gold );
                
                g2d.fill( stateShape );
                g2d.setColor( CSSColours.darkGoldenRod );
                g2d.draw( stateShape );
            g2d.translate( 2, 2 );
        }
        // The triangle is centred at (3,3), spanning -1 to 7 on each axis.
        g2d.translate( 3, 3 );
            if( mc > 0 ) {
                g2d.setColor( CSSColours.yellow );
                
                g2d.fill( methodShape );
                g2d.setColor( CSSColours.goldenRod );
                g2d.draw( methodShape );
            } else if( fc == 0 ) {
                g2d.setColor( CSSColours.goldenRod );
                g2d.draw( methodShape );
            }
        g2d.translate( -3, -3 );
        g2d.translate( -x - 8, -y - 8 );
    }
}
