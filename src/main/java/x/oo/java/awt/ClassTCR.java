/*
 * Renders a class node as its label followed by two small annotations: the superclasses in dark
 * grey, then the interfaces in orange. The label is set in italic when the class is abstract. The
 * base renderer wraps the element into client and fills the annotation texts; this class only
 * supplies text, font and colour for each slot, then adjusts the label font and text antialiasing.
 */
package x.oo.java.awt;

import gpf.awt.Fonts;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTree;

import x.ide.view.ViewParameters;
import x.oo.java.AbstractClass;

public class ClassTCR extends ConstructTCR {
	
	private static final long serialVersionUID = 0L;
	
	/**
	 * There are two slots: 0 holds the superclasses and 1 the interfaces, and any other index
	 * yields the placeholder text.
	 */
	public ClassTCR() {
		super( 2 );
	}
	
	@Override
	public String getAnnotationText( int i ) {
		AbstractClass aclient = ( AbstractClass )client;
		switch( i ) {
			case 0: return aclient.superclasses();
			case 1: return aclient.interfaces();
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
	public Component getTreeCellRendererComponent( JTree tree,
	        Object value, boolean sel, boolean expanded, boolean leaf, int row,
	        boolean hasFocus ) {
		super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus );
		// This runs after the base call, which has already set client and the plain dialog font,
		// so only abstract classes switch to italic.
		setFont( ((AbstractClass)client).isAbstract() ? Fonts.dialogItalic : Fonts.dialog );
		return this;
	}

	@Override
	public Color getAnnotationColour( int i ) {
		switch( i ) {
			case 0: return ALPHA_DGRAY;
			case 1: return ALPHA_ORANGE;
			default: return Color.red;
		}
	}

	@Override
	public void paint( Graphics g ) {
		Graphics2D g2 = ( Graphics2D )g; 
		// Text antialiasing is turned on only for the italic label, and only when smooth small
		// fonts are enabled.
		if( ViewParameters.getSmoothSmallFonts() && getFont() == Fonts.dialogItalic ) {
			g2.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON );
		}
		super.paint( g );
	}
	
}
