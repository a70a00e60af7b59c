/*
 * Renders a field node with its type and its value as grey annotations after a small dark grey
 * label.
 */
package x.oo.java.awt;

import gpf.awt.Fonts;

import java.awt.Color;
import java.awt.Font;

import x.oo.java.Field;

public class FieldTCR extends ConstructTCR {

	private static final long serialVersionUID = 0L;

	/**
	 * The font and colour set here are masked by the getFont and getForeground overrides below,
	 * which always return the mini dialog font and dark grey.
	 */
	public FieldTCR() {
		super( 2 );
		setFont( Fonts.smallDialog );
		setForeground( ALPHA_DBLUE );
	}

	@Override
	public Font getFont() {
		return Fonts.miniDialog;
	}

	@Override 
	public Color getForeground() {
		return Color.darkGray;
	}
	
	@Override
	public String getAnnotationText( int i ) {
		Field f = ( Field )client;
		switch( i ) {
			case 0: return f.getClientType();
			case 1: return f.getValue();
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
			case 1: return ALPHA_GRAY;
			default: return Color.red;
		}
	}

	
}
