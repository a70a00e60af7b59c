package gpf.awt.basic;

import gpf.awt.Keyboard;
import gpf.awt.Mouse;
import gpf.util.Format;

import gpi.data.Closeable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Deploy a floating panel in the layered pane of the owner frame to provide
 * content focused on a local context, typically a click point.
 * <p>
 * The panel can be fixed or moveable using an anchor point. This is a floating
 * point in the interval [0, 1] of the horizontal and vertical dimensions of the
 * panel. By default the anchor point is (0, 0), specifying that the bounds of
 * the panel should start at the context focus. An anchor point of (0.5, 0) would
 * cause centring horizontally about to context with the top edge at the focus.
 * <p>
 * Padding can be specified and this will extend the bounds of the panel in
 * the presence of borders set thereby producing space around the component.
 */
public class JFloatingPane extends JPanel
	implements FocusListener, KeyListener, MouseListener
{
	private static final long serialVersionUID = 0;
	
	protected Window owner;
	
	/*
	 * A floating point field providing the relative anchor location. Both the
	 * horizontal and vertical fields are required to be a fraction such that
	 * 0 <= anchor <= 1. The (0, 0) value sets the bounds origin to the focus
	 * point. Hence a (0.5, 0) value will position the frame bounds centred at
	 * the content focus point.
	 */
	protected float anchorX = 0.0f;
	protected float anchorY = 0.0f;
	
	/*
	 * The origin specifying the content focus relative to the parent window.
	 * The position is specified in the coordinate system of the parent and is
	 * specified in pixels. The source of the focus point is normally the location
	 * of a click, typically the right click when the content of a popup menu
	 * is presented.
	 */
	protected Point focus = new Point();
	
	/*
	 * Set horizontal and vertical padding provided when calculating the bounds
	 * of the presentation window.
	 */
	protected int horizontalPadding = 8;
	protected int verticalPadding = 8;
	
	/*
	 * Operational switches to configure limited positional evaluation of the
	 * closure of the presented window and recalculation of the layout.
	 * To close the window if the mouse focus looses it, set closeWhenMouseFocusLost true.
	 * To update the window bounds when a key is pressed, set updateOnKeyTyped true.
	 * To update the window bounds when the mouse is clicked, set updateOnMouseClicked true. 
	 */
	protected boolean closeWhenMouseFocusLost = false;
	protected boolean updateOnKeyTyped = false;
	protected boolean updateOnMouseClicked = true;

	/*
	 * Allow the actual content to be closed and finalised.
	 */
	protected Closeable closeableContent;
	
	/*
	 * Determines whether the next presentation will reset the bounds of the window. It is important
	 * that bounds changes will contract the bounds as well as extend them. To this end, the reset 
	 * flag is introduced.
	 */
	protected boolean reset = false;
	
	public JFloatingPane( Window window )
	{
		// owner must be set before initialise, because getLayeredPane casts it. It must be a
		// JFrame, otherwise the constructor throws a RuntimeException.
		owner = window;
		initialise();
	}
	
	public JFloatingPane( Window window, boolean closeWhenMouseFocusLost, boolean updateOnKeyTyped, boolean updateOnMouseClicked )
	{
		owner = window;
		this.closeWhenMouseFocusLost = closeWhenMouseFocusLost;
		this.updateOnKeyTyped = updateOnKeyTyped;
		this.updateOnMouseClicked = updateOnMouseClicked;
		initialise();
	}

	/**
	 * Hide the floating pane.
	 */
	public void close()
	{
		debug( "close: ", closeableContent );
		
		// The pane is hidden first, and only then is its content closed.
		setVisible( false );
		
		if( closeableContent != null )
		{
			closeableContent.close();
		}
	}
	
	/**
	 * Create a floating pane owned by the root window of the component.
	 */
	public static JFloatingPane getInstance( Component component )
	{
		// The root of the component is cast to Window. The pane closes when mouse focus is lost
		// and updates on keys, not on clicks.
		Window window = (Window)SwingUtilities.getRoot( component );

		return new JFloatingPane( window, true, true, false );
	}
	
	/**
	 * Hook for implementations; does nothing by default.
	 */
	public void createEditorPane()
	{
	}
	
	/**
	 * Returns the frame's own layered pane.
	 */
	public JLayeredPane getLayeredPane()
	{
		JFrame frame;

		try {
			frame = (JFrame)owner;
		} catch( ClassCastException e ) {
			throw new RuntimeException( "JFloatingPane requires a JFrame owner." );
		}
		
		return frame.getLayeredPane();
	}

	public void initialise()
	{
		// PALETTE_LAYER sits above the default layer, so the pane draws over ordinary content.
		getLayeredPane().add( this, JLayeredPane.PALETTE_LAYER );
		initComponents();
		initActions();
		initLayout();
	}

	protected void initActions()
	{
		// Registration happens only here, after the constructor has stored the flags.
		if( updateOnKeyTyped ) Keyboard.addKeyListener( this );
		if( updateOnMouseClicked ) Mouse.addMouseListener( this );
		if( closeWhenMouseFocusLost ) Mouse.addMouseFocusListener( this, this );	
	}

	protected void initComponents()
	{
	}

	protected void initLayout()
	{
		setBackground( Color.blue );
		setLayout( new BorderLayout() );
		setBorder( null );
	}

	public void reset()
	{
		reset = true;
	}
	
	public void setCloseableContent( Closeable closeableContent )
	{
		this.closeableContent = closeableContent;
	}
	
	public void show( int x, int y, Container container )
	{
		// removeAll keeps exactly one container in the pane per show.
		removeAll();
		add( container );
		setBorder( null );
		updateFocus( x, y );
		updateLayout();
		reset = false;
		setVisible( true );
		revalidate();
		repaint();
	}
	
	public void updateLayout()
	{
		Dimension preferred = getPreferredSize();
		Insets insets = getInsets();
		
		int xPadding = insets.left + insets.right + horizontalPadding;
		int yPadding = insets.top + insets.bottom + verticalPadding;

		int oldWidth = getWidth();
		int oldHeight = getHeight();
		int preferredWidth = preferred.width + xPadding;
		int preferredHeight = preferred.height + yPadding;

		/*
		 * Determine whether bounds re-calculation is required.
		 */
		if( !reset && preferredWidth < oldWidth && preferredHeight < oldHeight
		&& oldWidth < (int)( preferredWidth * 1.1f )
		&& oldHeight < (int)( preferredHeight * 1.1f )
		)
		{
			return;
		}
		
		/*
		 * The currently configured maximum value is the layered pane size.
		 */
		JLayeredPane layered = getLayeredPane();
		// Limits come from the layered pane's size, so positions are in its coordinates, not the
		// screen's.
		int paneWidth = layered.getWidth();
		int paneHeight = layered.getHeight();
		int newWidth;
		int newHeight;
		
		if( !reset )
		{
			// Without reset the pane only grows; reset lets it shrink to the preferred size.
			newWidth = Math.max( oldWidth, preferredWidth );
			newHeight = Math.max( oldHeight, preferredHeight );
		}
		else
		{
			newWidth = preferredWidth;
			newHeight = preferredHeight;
		}
		
		/*
		 * Once the new width and height are understood, the anchor specifies
		 * the location of the focus relative to the area of the frame as:
		 * 		( left, top ) focus + anchor * ( newWidth, newHeight )
		 *      ( right, bottom ) focus + ( 1 - anchor ) * ( newWidth, newHeight )
		 */
		int left = focus.x - (int)( anchorX * newWidth );
		int top = focus.y - (int)( anchorY * newHeight );
		int right = focus.x + (int)( (1-anchorX) * newWidth );
		int bottom = focus.y + (int)( (1-anchorY) * newHeight );

		/*
		 * The layered pane bounds minus padding are processed to ensure the
		 * bounds of the panel are entirely within the bounds of the
		 * layered pane.
		 */
		int smallestX = 4;
		int smallestY = 4;
		int biggestX = paneWidth - 4;
		int biggestY = paneHeight - 4;
		int gap;
		
		/*
		 * Factor the frame dimensions.
		 */
		if( left < smallestX )
		{
			// The shifts preserve size. A pane wider than the area ends flush right and is trimmed
			// by the clip below.
			gap = smallestX - left;
			left += gap;
			right += gap;
		}
		
		if( right > biggestX )
		{
			gap = biggestX - right;
			left += gap;
			right += gap;
		}
		
		if( top < smallestY )
		{
			gap = smallestY - top;
			top += gap;
			bottom += gap;
		}
		
		if( bottom > biggestY )
		{
			gap = biggestY - bottom;
			top += gap;
			bottom += gap;
		}
		
		/*
		 * Now clip the bounds to ensure they are within the effective
		 * area: the layered pane with a margin around the edge.
		 */
		int x = Math.max( left, smallestX );
		int y = Math.max( top, smallestY );
		int xx = Math.min( right, biggestX );
		int yy = Math.min( bottom, biggestY );
		int width = xx - x;
		int height = yy - y;
		
		/*
		 * Repaint the frame only if the adjusted bounds differs from the
		 * current state.
		 */
		if( width == oldWidth && height == oldHeight
		&& x == getX()
		&& y == getY()
		)
		{
			return;
		}
		
		// JLayeredPane has no layout manager by default, so these bounds are kept as set.
		setBounds( x, y, width, height );
		
		revalidate();
		repaint();
	}
	
	public void updateFocus( int x, int y )
	{
		/*
		 * Combined with the bounds of the specified owner to determine
		 * children bounds.
		 */
		Point location = getLayeredPane().getLocationOnScreen();
		
		// Converts screen coordinates to layered-pane-relative ones. For example, a click at
		// (500, 300) with the layered pane at (100, 50) gives focus (400, 250).
		// getLocationOnScreen throws if the layered pane is not showing.
		focus.x = x - location.x;
		focus.y = y - location.y;
		
		updateLayout();
	}
	
	/******************
	 * 
	 *   Listeners 
	 *          
	 ******************/
	
	public void focusLost( FocusEvent e )
	{
	}

	public void focusGained( FocusEvent e )
	{
	}
	
	public void keyPressed( KeyEvent e )
	{
		if( e.getKeyCode() == KeyEvent.VK_ESCAPE )
		{
			close();
		}
		
		if( e.getKeyCode() == KeyEvent.VK_ENTER )
		{			
			revalidate();
			repaint();
		}

		if( e.getKeyCode() == KeyEvent.VK_SPACE )
		{
			revalidate();
		}
		
		updateLayout();
	}

	public void keyTyped( KeyEvent e )
	{
		// Letters and digits are ignored; only other typed characters revalidate and repaint.
		if( Character.isLetterOrDigit( e.getKeyChar() ) ) return;
		
		revalidate();
		repaint();
	}
	
	public void keyReleased( KeyEvent e )
	{
	}

	public void mouseEntered( MouseEvent e )
	{
	}

	public void mouseExited( MouseEvent e )
	{
	}

	public void mousePressed( MouseEvent e )
	{
	}

	public void mouseReleased( MouseEvent e )
	{
	}

	public void mouseClicked( MouseEvent e )
	{
		updateLayout();
	}
	
	public void print( Object... args )
	{
		StringBuffer out = new StringBuffer();
		
		for( Object o : args )
		{
			out.append( Format.toString( o ) );
		}
		
		System.out.println( getClass().getName() + ": " + out );
	}

	public void debug( Object... args )
	{
		StringBuffer out = new StringBuffer();
		
		for( Object o : args )
		{
			out.append( Format.toString( o ) );
		}
		
		System.out.println( getClass().getName() + ": " + out );
	}

	public void warn( Object... args )
	{
		StringBuffer out = new StringBuffer();
		
		for( Object o : args )
		{
			out.append( Format.toString( o ) );
		}
		
		System.out.println( "WARNING: " + getClass().getName() + ": " + out );
	}
	
	public static final boolean DEBUG = true;
	public static final boolean VERBOSE = true;
	public static final boolean WARN = true;
}
