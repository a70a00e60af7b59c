/*
 * Paints a method glyph using one of two shared triangles in the access colour. The triangle is
 * outlined if abstract, filled with a red edge if final, or filled with a darker edge otherwise,
 * and a vertical bar is added for static.
 */
package x.oo.java.awt;

import gpf.awt.geom.Tools;
import gpf.awt.icon.AbstractIcon;
import gpf.data.Tags;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;

import x.oo.java.Method;

public class MethodIcon extends AbstractIcon<Method> {

    protected static final Polygon trianglePointingRight = Tools.createTriangle( 7 );
    protected static final Polygon trianglePointingLeft = Tools.createTriangle( 7, Math.PI );
    
    public MethodIcon( Method client ) {
        super( client );
    }
    
    public void paintIcon( Component c, Graphics g, int x, int y ) {
        String rt = client.returnType();
        boolean right = false;
        // A null or empty return type selects trianglePointingLeft. The test looks for the
        // substring void, so any type text containing it selects trianglePointingRight.
        if( rt != null && rt.length() != 0 ) right = rt.indexOf( "void" ) != -1;
        Polygon shape = right ? trianglePointingRight : trianglePointingLeft;  
        
        Graphics2D g2 = ( Graphics2D )g;
        
        Color color = TagRendering.getAccessColor( client );
        g2.setColor( color );
        
        int x0 = x + 2;
        // One pixel below the icon's top. For example, a label 20 high centres the 10 high icon
        // at y=5, which gives 6.
        int y0 = y + 1;

        // The shared triangles sit at the origin, so the graphics is moved to (x0,y0) only for the
        // shape and moved back before the static bar, which uses absolute coordinates.
        g2.translate( x0, y0 );
        if( Tags.isSet( client, "abstract" ) ) {
            g2.draw( shape );
        } else if( Tags.isSet( client, "final" ) ) {
            g2.fill( shape );
            g2.setColor( Color.red );
            g2.draw( shape );
        } else {
            g2.fill( shape );
            g2.setColor( color.darker() );
            g2.draw( shape );
        }
        g2.translate( -x0, -y0 );

        if( Tags.isSet( client, "static" ) ) {
            g2.setColor( color.darker() );
            g2.drawLine( x0 - 2, y0, x0 - 2, y0 + 6 );
        }
    }
}
