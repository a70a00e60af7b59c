/*
 * Base tree cell renderer for code constructs: it draws the element's text and icon, then a row of
 * small annotation strings to the right of the label. A subclass fixes the number of annotation
 * slots in its constructor and supplies text, font and colour for each slot.
 * getTreeCellRendererComponent must run before painting or sizing, because it wraps the tree value
 * into client and refills the annotations. getPreferredSize and paint then lay the strings out
 * left to right, with 2 pixels after each one.
 */
package x.oo.java.awt;

import gpf.awt.Fonts;
import gpf.awt.icon.IconSource;
import gpf.awt.tree.AWTTreeCellRenderer;

import gpx.xmlrt.XMLObject;
import gpx.xmlrt.XMLObjectIcons;
import gpx.xmlrt.XMLRuntime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.JTree;

import org.dom4j.Element;

import x.ide.view.ViewParameters;

public abstract class ConstructTCR extends AWTTreeCellRenderer {
	
	private static final long serialVersionUID = 0L;

	protected static final Font SMALL_FONT = Fonts.miniCode; 
	
	/**
	 * These are opaque colours built from RGB floats, and ALPHA_GRAY and ALPHA_DGRAY hold the same
	 * value.
	 */
	protected static final Color ALPHA_ORANGE = new Color( 0.7f, 0.5f, 0.4f );
	protected static final Color ALPHA_GREEN  = new Color( 0.5f, 0.7f, 0.5f );
    protected static final Color ALPHA_GRAY   = new Color( 0.6f, 0.6f, 0.6f );
    protected static final Color ALPHA_DGRAY  = new Color( 0.6f, 0.6f, 0.6f );
    protected static final Color ALPHA_BLUE   = new Color( 0.3f, 0.5f, 0.6f );
    protected static final Color ALPHA_DBLUE  = new Color( 0.3f, 0.4f, 0.6f );
	
    protected static final FontRenderContext DEFAULT_FRC = new FontRenderContext( new AffineTransform(), false, true );
    
	/**
	 * This is replaced from the tree value on every getTreeCellRendererComponent call and is null
	 * before the first one, which is why subclass annotation getters rely on that call having run.
	 */
	protected XMLObject client = null;
	protected String[] annotations;

	public String[] getAnnotations() {
		return annotations;
	}

	public void setAnnotations( String[] annotations ) {
		this.annotations = annotations;
	}

	/**
	 * getPreferredSize overwrites and returns this same object on every call, so a caller holding
	 * the result sees it change on the next layout.
	 */
	protected Dimension _size = new Dimension();
	
	public Dimension get_size() {
    	return _size;
    }

	public void set_size( Dimension size ) {
    	_size = size;
    }

	/**
	 * acount is the number of annotation slots, and the slots stay null until the first
	 * getTreeCellRendererComponent call fills them.
	 */
	public ConstructTCR( int acount ) {
		annotations = new String[acount];
	}

	// a null annotation text is rendered as an empty string
	abstract public String getAnnotationText( int i );
	abstract public Font getAnnotationFont( int i );
	abstract public Color getAnnotationColour( int i );
	
	@Override 
	public Dimension getPreferredSize() {
		Dimension pref = super.getPreferredSize();
		
		_size.width = pref.width;
		_size.height = pref.height;

		Rectangle2D r;
		Graphics2D g2 = ( Graphics2D )getGraphics(); 
		// When no graphics context exists yet, a default context is used with an identity
		// transform, no antialiasing and fractional metrics; a borrowed graphics is disposed once
		// its context has been read.
		FontRenderContext frc = g2 != null ? g2.getFontRenderContext() : DEFAULT_FRC;
		if( g2 != null ) g2.dispose();
		// Each annotation adds its SMALL_FONT width plus 2, truncated, and the height rises to the
		// tallest annotation; for example, a 60 wide label with annotations 30.4 and 12.7 wide
		// becomes 60+32+14 = 106 wide.
		for( int i = 0; i < annotations.length; i++ ) {
			r = SMALL_FONT.getStringBounds( annotations[i], frc );
			_size.width += ( int )( r.getWidth() + 2 );
			int h = ( int )r.getHeight();
			if( h > _size.height ) _size.height = h;
		}
		
		return _size;
	}

	@Override
	public Component getTreeCellRendererComponent( JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, 
	                                               boolean hasFocus ) {
		super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus );
		// Tree values are cast to dom4j elements, so any other value type throws
		// ClassCastException here.
		Element e = ( Element )value;
		client = XMLRuntime.wrap( e );

		setFont( Fonts.dialog );
		
		setText( client.toString() );
		// A construct that provides its own icon uses it; otherwise the cast fails and a generic
		// icon is looked up from the element's data.
		try {
		    IconSource p = ( IconSource )client;		    
		    setIcon( p.getIcon() );
		} catch( ClassCastException ex ) {
		    setIcon( XMLObjectIcons.getIcon( client.getData() ) );
		}

		// The texts are recomputed for every cell, after client is set, because one renderer
		// instance paints every row.
		for( int i = 0; i < annotations.length; i++ ) {
			annotations[i] = getAnnotationText( i );
			if( annotations[i] == null ) annotations[i] = ""; 
		}

		return this;
	}

	@Override
	public void paint( Graphics g ) {
		super.paint( g );
		// Annotations start at the right edge of the base label's preferred width, with their
		// baseline 2 pixels above its bottom.
		Dimension d = super.getPreferredSize();
		// Annotations are drawn only when detailed rendering is on, although getPreferredSize
		// reserves their width either way.
		if( ViewParameters.getDetailedCellRendering() ) {
			g.setFont( SMALL_FONT );
			Graphics2D g2 = ( Graphics2D )g; 
			if( ViewParameters.getSmoothSmallFonts() ) g2.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON );
			FontRenderContext frc = g2.getFontRenderContext();
			int x2 = d.width;
			int y2 = d.height - 2;
            for( int i = 0; i < annotations.length; i++ ){
                g.setFont( getAnnotationFont( i ) );
                g.setColor( getAnnotationColour( i ) );
                g.drawString( annotations[i], x2, y2 );
                // The advance uses SMALL_FONT plus 2, the same spacing getPreferredSize reserves.
                x2 += ( int )SMALL_FONT.getStringBounds( annotations[i], frc ).getWidth() + 2;
            }		
		}
	}	
}
