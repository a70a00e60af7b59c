package gpf.awt;

import gpf.awt.icon.TransparentIcon;
import gpf.awt.neo.Button;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * A button that cycles through a fixed list of string values, showing the image paired with each
 * value by array position. Left click moves to the next value, right click to the previous one,
 * and middle click to the first; every click then notifies the listeners.
 */
public class JEnumerator
extends Button
{
	protected Map<String, String>displayValueStrings = new Hashtable();

	private static final long serialVersionUID = 0;

	protected String[] values;
	protected String selectedValue;
	protected Object[] images;
	/**
	 * Shared by all instances. It is captured from the first instance constructed and used to
	 * restore the background after a Color image.
	 */
	protected static Color defaultBackgroundColor = null;
	protected HashSet<ActionListener> actionListeners;

	public JEnumerator()
	{
		super.setMinimumSize( MIN_SIZE );
		if( defaultBackgroundColor == null ) defaultBackgroundColor = getBackground();
		super.addMouseListener( new Driver() );
	}

	public JEnumerator( String[] values, Object[] images )
	{
		if( defaultBackgroundColor == null ) defaultBackgroundColor = getBackground();
		super.setMinimumSize( MIN_SIZE );
		setEnumeration( values, images );
		super.addMouseListener( new Driver() );
		// This uses the array passed in, not the one rebuilt by buildImages, so a null first entry
		// shows the "." placeholder rather than its shadow.
		updateImage( images[0] );
	}

	public JEnumerator( Object[] values, Object[] images, boolean useIcons )
	{
		String[] strings = new String[values.length];
		// Every element of 'values' must be non-null, because only its string form is kept.
		for( int i = 0; i < strings.length; i++ ) strings[i] = values[i].toString();

		if( useIcons )
		{
			Icon[] icons = new Icon[ images.length ];
			for( int i = 0; i < icons.length; i++ )
				if( images[i] == null )
					icons[i] = null;
				else
					icons[i] = Utilities.getIcon( images[i].toString() );
			// Each non-null entry is looked up through Utilities.getIcon by its string form. Null
			// entries stay null so that buildImages can fill them with a shadow.
			images = icons;
		}

		if( defaultBackgroundColor == null ) defaultBackgroundColor = getBackground();
		super.setMinimumSize( MIN_SIZE );
		setEnumeration( strings, images );
		super.addMouseListener( new Driver() );
		updateImage( images[0] );
	}

	// == Images ===================================================================================

	/**
	* Replaces all of the "null" entries in the images array with a
	* shadow image built from the icon assigned to the "next" value
	* (wrapping around to the first value).
	*/
	public void buildImages()
	{
		Object[] result = new Object[images.length];
		for( int i = 0; i < images.length; i++ )
			if( images[i] == null )
				result[i] = buildShadowImage( i < ( images.length - 1 ) ? i + 1 : 0 );
			else
				result[i] = images[i];
		images = result;
	}

	/**
	* Returns a mostly transparent version of the icon at index 'i', or null
	* if that image is missing or is not an icon.
	*/
	public Object buildShadowImage( int i )
	{
		try
		{
			Icon icon = (Icon) images[i];
			return new TransparentIcon( icon, 0.16f );
		}
		catch( ClassCastException e ){}
		catch( NullPointerException e ){}
		return null;
	}

	// == Control operations  ======================================================================

	public void firstValue()
	{
		selectValue( values[0] );
	}

	public void nextValue()
	{
		// A selection that is not in the list gives -1, so the next value is values[0]. With a
		// single value the index is also the last one, so it stays selected.
		int valueIndex = getSelectedValueIndex();
		if( valueIndex == values.length - 1 )
			selectValue( values[0] );
		else
			selectValue( values[valueIndex+1] );
	}

	public void previousValue()
	{
		int valueIndex = getSelectedValueIndex();
		if( valueIndex <= 0 )
			selectValue( values[ values.length - 1] );
		else
			selectValue( values[ valueIndex - 1 ] );
	}

	// == View operations  =========================================================================

	/**
	* Set the current view of the component to the view specified by 'selValue'.
	*/
	@Deprecated
	public void selectValue( String selValue )
	{
		updateImage( getValueImage( selValue ) );
		selectedValue = selValue;
		String text = getDisplayValueText( selValue );
		setToolTipText( text );
		// This runs after updateImage, so outside easy mode it clears any text set by a String or
		// Action image. The tooltip still shows the display text.
		if( HexaUIManager.getEasy() )
			setText( text );
		else
			setText( null );
	}

	/**
	 * 'images' must be as long as 'values'. A longer array overruns values[j] here, and a shorter
	 * one overruns images[i] in getValueImage. An empty 'values' array throws at values[0].
	 */
	public void setEnumeration( String[] values, Object[] images )
	{
		this.values = values;
		int j = 0;
		for( Object o : images )
		{
			if( o instanceof Action )
			{
				String name = (String) ((Action) o).getValue(Action.NAME);
				displayValueStrings.put(values[j], name);
			}
			j++;
		}
		this.images = images;
		// Must run before selectValue so that a first value without an image already shows its
		// shadow.
		buildImages();
		selectValue( values[0] );
		// A single value leaves the button disabled; getDisabledIcon keeps its image visible.
		setEnabled( values.length > 1 );
	}

	/**
	* Selects the value matching the string form of 'newValue'. Unlike
	* selectValue, the text is left unchanged when not in easy mode.
	*/
	public void setValue( Object newValue )
	{
		String selValue = null;
		if( newValue != null ) selValue = newValue.toString();

		updateImage( getValueImage( selValue ) );
		selectedValue = selValue;
		String text = getDisplayValueText( selValue );
		setToolTipText( text );
		if( HexaUIManager.getEasy() ) setText( text );
	}

	/**
	* This method set the image to be presented on the component.
	*
	* 'imageObj' could be anything from an icon to an action object
	* to a color; objects of other types are converted by toImage.
	*	@param imageObj - note that this may be passed as a null as well.
	*/
	public void updateImage( Object imageObj )
	{
		if( imageObj == null )
		{
			// A null image is shown as a '.' placeholder text.
			setText(".");
			setIcon(null);
			setBackground( defaultBackgroundColor );
			return;
		}

		// Convert the parameter until it is an instance of one of
		// the recognized image types.

		while( isInstanceOfRecognizedImageType(imageObj) == false )
			imageObj = toImage( imageObj );

		// Each block casts and skips to the next on ClassCastException. The Icon and Color blocks
		// do not return, so the later casts run and fail without effect.
		try
		{
			setIcon( (Icon) imageObj );
			setBackground( defaultBackgroundColor );
			setText( null );
		}
		catch( ClassCastException e )
		{}

		try
		{
			setBackground( (Color) imageObj );
			setIcon( null );
			setText( null );
		}
		catch( ClassCastException e )
		{}

		try
		{
			setText( (String) imageObj );
			setBackground( defaultBackgroundColor );
			setIcon( null );
			return;
		}
		catch( ClassCastException e )
		{}

		try
		{
			Action action = (Action) imageObj;
			Actions.setup( this, action );
			if( getIcon() != null ) setText( null );
			return;
		}
		catch( ClassCastException e )
		{}
	}

	public boolean compareValues( String value1, String value2 )
	{
		// Null-safe equality: two nulls match, but a single null never matches.
		return value1 == value2 ? true : value1 == null ? false :
			value2 == null? false : value1.equals( value2 );
	}

	/**
	 * Measures the button by selecting each value in turn, which briefly changes the text, tooltip
	 * and selectedValue. The result is never below MIN_SIZE; for example, values that all measure
	 * 12x10 give 16x16.
	 */
	public Dimension getPreferredSize()
	{
		Dimension dim = new Dimension(0,0);
		String oldValue = selectedValue;
		for( String value: values )
		{
			selectValue( value );
			Dimension size = super.getPreferredSize();
			dim.width = Math.max( dim.width, size.width );
			dim.height = Math.max( dim.height, size.height );
		}
		selectValue( oldValue );
		if( dim.width < MIN_SIZE.width ) dim.width = MIN_SIZE.width;
		if( dim.height < MIN_SIZE.height ) dim.height = MIN_SIZE.height;
		return dim;
	}

	/**
	* Returns the action name registered for the value, or the value itself.
	*/
	public String getDisplayValueText( String value )
	{
		if( value != null && displayValueStrings.containsKey( value ) )
			return displayValueStrings.get( value );
		return value;
	}

	public int getSelectedValueIndex()
	{
		for( int i = 0; i < values.length; i++ )
		{
			// The identity test also matches a null selection against a null value.
			if( selectedValue == values[i] ) return i;
			if( selectedValue != null )
				if( selectedValue.equals( values[i] )) return i;
		}
		return -1;
	}

	@Deprecated
	public String getSelectedValue()
	{
		return selectedValue;
	}

	public String getValue()
	{
		return selectedValue;
	}

	/**
	* Obtain the image for the value specified, using the 'values' array
	* to index the images. Returns null if the value is unknown.
	*/
	public Object getValueImage( String value )
	{
		for( int i = 0; i < values.length; i++ )
			if( compareValues( values[i], value ) )
				return images[i];
		return null;
	}

	/**
	* Return true iff 'image' is a String, Color, Action or Icon.
	*/
	public boolean isInstanceOfRecognizedImageType( Object image )
	{
		if( image instanceof String ) return true;
		if( image instanceof Color ) return true;
		if( image instanceof Action ) return true;
		if( image instanceof Icon ) return true;
		return false;
	}

	/**
	* Converts an object of an unrecognized type into an image; here its string form.
	*/
	public Object toImage( Object image )
	{
		return image.toString();
	}

	/**
	* We always display the current icon in the disabled slot as well.
	*/
	public Icon getDisabledIcon()
	{
		return getIcon();
	}

	public void addActionListener( ActionListener listener )
	{
		// Created on first use. Adding the same listener twice still notifies it only once, and
		// the order of notification is not fixed.
		if( actionListeners == null ) actionListeners = new HashSet();
		actionListeners.add(listener);
	}

	public void removeActionListener(ActionListener listener)
	{
		if( actionListeners == null ) return;
		actionListeners.remove(listener);
	}

	public void fireActionPerformed2(ActionEvent e )
	{
		if(actionListeners==null) return;
		for( ActionListener listener : actionListeners)
			listener.actionPerformed(e);
	}

	// ==== Driver =============================================================

	public class Driver
	extends MouseAdapter
	{
		public void mouseClicked(MouseEvent e)
		{
			if( SwingUtilities.isLeftMouseButton(e) )
				nextValue();
			else if( SwingUtilities.isRightMouseButton(e))
				previousValue();
			else if( SwingUtilities.isMiddleMouseButton(e))
				firstValue();

			// Fired after every click, even a click from a button that changed nothing.
			ActionEvent e2 = new ActionEvent(
				JEnumerator.this,
				ActionEvent.ACTION_PERFORMED,
				JEnumerator.this.getActionCommand(),
				e.getWhen(),
				e.getModifiers() );
			fireActionPerformed2( e2 );
		}
	}

	public String[] getValues() { return values; }

	/**
	 * Instance initializers run before the constructor bodies, so this is set before the
	 * constructors read it.
	 */
	protected Dimension MIN_SIZE = new Dimension(16, 16);

}
