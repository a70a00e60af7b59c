package gpf.awt.basic;

import gpf.awt.Keyboard;
import gpf.awt.Mouse;
import gpf.awt.Screen;
import gpf.util.Format;

import gpi.data.Closeable;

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

import javax.swing.JComponent;
import javax.swing.JWindow;

/**
 * Deploy a frameless window to provide content focused on a local context,
 * typically a click point.
 * <p>
 * The presented window is a child of a specified window, typically the parent
 * frame of the creation point of the instance. The window can be fixed or
 * moveable using an anchor point. This is a floating point in the interval
 * [0, 1] of the horizontal and vertical dimensions of the window. By default
 * the anchor point is (0, 0), specifying that the bounds of the window should
 * start at the context focus. An anchor point of (0.5, 0) would cause centring
 * horizontally about to context with the top edge at the focus.
 * <p>
 * Padding can be specified and this will extend the bounds of the window in
 * the presence of borders set thereby producing space around the component.
 * <p>
 * A frameless window does not seem to detect mouse events within the document
 * content pane. However, these can be observed by using all events queued by the
 * event queue, thereby intercepting mouse events before they are absorbed.
 */
public class JFloatingFrame
	extends JWindow
	implements FocusListener, KeyListener, MouseListener
{
	/* 
	 * A floating point field providing the relative anchor location. Both the
	 * horizontal and vertical fields are required to be a fraction such that
	 * 0 <= anchor <= 1. The (0, 0) value sets the bounds origin to the focus
	 * point. Hence a (0.5, 0) value will position the frame bounds centred at
	 * the content focus point.
	 */
	public float anchorX = 0.0f;
	public float anchorY = 0.0f;
	
	/*
	 * The point specifying the content focus, in screen coordinates and
	 * in pixels. The source of the focus point is normally the location
	 * of a click, typically the right click when the content of a popup menu
	 * is presented.
	 */
	public Point focus = new Point();
	
	/*
	 * Set horizontal and vertical padding provided when calculating the bounds
	 * of the presentation window.
	 */
	public int horizontalPadding = 8;
	public int verticalPadding = 8;
	
	/*
	 * Operational switches to configure limited positional evaluation of the
	 * closure of the presented window and recalculation of the layout.
	 * To close the window if the mouse focus looses it, set closeWhenMouseFocusLost true.
	 * To update the window bounds when a key is pressed, set updateOnKeyTyped true.
	 * To update the window bounds when the mouse is clicked, set updateOnMouseClicked true. 
	 */
	public boolean closeWhenMouseFocusLost = false;
	public boolean updateOnKeyTyped = false;
	public boolean updateOnMouseClicked = true;

	/*
	 * Allow the actual content to be closed and finalised.
	 */
	public Closeable closeableContent;
	
	/*
	 * Determines whether the next presentation will reset the bounds of the window. It is important
	 * that bounds changes will contract the bounds as well as extend them. To this end, the reset 
	 * flag is introduced.
	 */
	public boolean reset = false;
	
	public JFloatingFrame( Window window )
	{
		super( window );
		// initialise must follow the flag assignments, because initActions reads the flags to
		// decide which listeners to register.
		initialise();
	}
	
	public JFloatingFrame( Window window, boolean closeWhenMouseFocusLost, boolean updateOnKeyTyped, boolean updateOnMouseClicked )
	{
		super( window );
		this.closeWhenMouseFocusLost = closeWhenMouseFocusLost;
		this.updateOnKeyTyped = updateOnKeyTyped;
		this.updateOnMouseClicked = updateOnMouseClicked;
		initialise();
	}
	
	public void show( int x, int y, Container container )
	{
		setContentPane( container );
		updateFocus( x, y );
		updateLayout();
		reset = false;
		setVisible( true );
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
			// Recalculation is skipped when the preferred size is strictly smaller than the
			// current size, but the current size is still under 110% of it. For example, with
			// preferred width 200, current widths 201 to 219 are kept ((int)(200 * 1.1f) is 220).
			return;
		}
		
		/*
		 * The currently configured maximum value is the screen size.
		 */
		Dimension size = getToolkit().getScreenSize();
		int screenWidth = size.width;
		int screenHeight = size.height;
		int newWidth;
		int newHeight;
		
		if( !reset )
		{
			// Without reset the window only grows: each side takes the larger of the current and
			// preferred size.
			newWidth = Math.max( oldWidth, preferredWidth );
			newHeight = Math.max( oldHeight, preferredHeight );
		}
		else
		{
			// With reset set the window can shrink to the preferred size. The flag is cleared
			// once show has laid out the presentation.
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
		 * The screen bounds minus padding are processed to ensure the
		 * bounds of the window are entirely within the bounds of the
		 * screen.
		 */
		int padding = Screen.getPadding();
		int smallestX = padding;
		int smallestY = padding;
		int biggestX = screenWidth - padding;
		int biggestY = screenHeight - padding;
		int gap;
		
		/*
		 * Factor the frame dimensions.
		 */
		if( left < smallestX )
		{
			// The shifts move the window without changing its size. Left is corrected before
			// right, so a window wider than the usable area ends flush right and is trimmed by the
			// clip below.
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
		 * screen: the screen with a margin around the edge.
		 */
		int x = Math.max( left, smallestX );
		int y = Math.max( top, smallestY );
		int xx = Math.min( right, biggestX );
		int yy = Math.min( bottom, biggestY );
		int width = xx - x;
		int height = yy - y;
		
		/*
		 * Update the frame only if the adjusted bounds differs from the
		 * current state.
		 */
		if( width == oldWidth && height == oldHeight
		&& x == getX()
		&& y == getY()
		)
		{
			return;
		}
		
		setBounds( x, y, width, height );
		
		/*
		 * Most probably a new container is provided to the frame on each
		 * show, but just in case, always revalidate the window.
		 */
		validate();
	}
	
	public void updateFocus( int x, int y )
	{
		focus.x = x;
		focus.y = y;
		
		// show calls updateLayout again right after this, with the same focus.
		updateLayout();
	}
	
	/******************
	 * 
	 *   Initialisation 
	 *          
	 ******************/
	
	public void initialise()
	{
		setAlwaysOnTop( true );
		initComponents();
		initActions();
		initLayout();
	}
	
	public void initComponents()
	{
	}

	public void initActions()
	{
		// Listeners are registered only here, so changing the public flags after construction does
		// not add or remove them.
		if( updateOnKeyTyped ) Keyboard.addKeyListener( this );
		if( updateOnMouseClicked ) Mouse.addMouseListener( this );
		if( closeWhenMouseFocusLost ) Mouse.addMouseFocusListener( this, this );	
	}

	public void initLayout()
	{
	}

	public void close()
	{
		debug( "close: ", closeableContent );
		
		if( closeableContent != null )
		{
			// The content is closed before the window is hidden.
			closeableContent.close();
		}
		
		setVisible( false );
	}
	
	public void setCloseableContent( Closeable closeableContent )
	{
		this.closeableContent = closeableContent;
	}

	public void reset()
	{
		reset = true;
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
		// Escape closes the window, but updateLayout at the end still runs.
		if( e.getKeyCode() == KeyEvent.VK_ESCAPE )
		{
			close();
		}
		
		if( e.getKeyCode() == KeyEvent.VK_ENTER )
		{
			// Requires the content pane to be a JComponent, or the cast throws.
			JComponent container = (JComponent)getContentPane();
			
			container.revalidate();
			container.revalidate();
		}

		if( e.getKeyCode() == KeyEvent.VK_SPACE )
		{
			(((JComponent)getContentPane())).revalidate();
		}
		
		updateLayout();
	}

	public void keyTyped( KeyEvent e )
	{
		// Letters and digits are ignored; only other typed characters revalidate the content.
		if( Character.isLetterOrDigit( e.getKeyChar() ) ) return;
		
		JComponent container = (JComponent)getContentPane();
		
		container.revalidate();
		container.revalidate();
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
