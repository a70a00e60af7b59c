/*
 * Renders a method node with two annotations after its label: getClientType in dark grey and the
 * parameter blocks in blue; any other slot index gives a placeholder.
 */
package x.oo.java.awt;

import java.awt.Color;
import java.awt.Font;

import x.oo.java.Method;

public class MethodTCR extends ConstructTCR {
	
	private static final long serialVersionUID = 0L;	
	
	public MethodTCR() {
		super( 2 );
	}
	
	@Override
	public String getAnnotationText( int i ) {
		Method m = ( Method )client;
		switch( i ) {
			case 0: return m.getClientType();
			case 1: return m.parameterBlocksToString();
			default: return "[?]";
		}
	}

	@Override
	public Font getAnnotationFont( int i ) {
		switch( i ) {
			case 0: return SMALL_FONT;
			case 1: return SMALL_FONT;
			default: return SMALL_FONT;
		}
	}

	@Override 
	public Color getAnnotationColour( int i ) {
		switch( i ) {
			case 0: return ALPHA_DGRAY;
			case 1: return ALPHA_BLUE;
			default: return Color.red;
		}
	}

}
