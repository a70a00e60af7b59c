/*
 * Renders a constructor node with its parameter list as a single dark grey annotation and its
 * label in midnight blue.
 */
package x.oo.java.awt;

import gpf.awt.CSSColours;

import java.awt.Color;
import java.awt.Font;

import x.oo.java.Constructor;

public class ConstructorTCR extends ConstructTCR {
	private static final long serialVersionUID = 0L;
	/**
	 * With one slot, the base asks only for index 0, and getAnnotationText ignores the index.
	 */
	public ConstructorTCR() {
		super( 1 );
	}
	
	@Override
	public String getAnnotationText( int i ) {
		return ( ( Constructor )client).parameterBlocksToString();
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
	
	/**
	 * Overriding the getter fixes the label colour whatever setForeground was given.
	 */
	@Override
	public Color getForeground() {
		return CSSColours.midnightBlue;
	}
	
}
