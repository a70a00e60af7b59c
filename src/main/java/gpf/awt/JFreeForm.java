package gpf.awt;

import gpf.awt.form.FormModelEvent;
import gpf.awt.form.FormModelListener;
import gpf.awt.form.FreeFormModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
* This component implements a key oriented form. Fields are added
* programmatically, laid out line by line, and bound by key to a
* FreeFormModel.
*/
public class JFreeForm
extends JPanel
	implements FormModelListener
{
	/**
	* The model that this view displays and edits.
	*/
	public FreeFormModel getModel(){return model;}
	/**
	 * Copies the model into the fields that already exist. Fields added afterwards stay empty
	 * until updateAll runs or a CHANGED event arrives.
	 */
	public void setModel( FreeFormModel model )
	{
		this.model = model;
		updateAll();
	}
	
	/**
	* Pixels that the display is indented from the left of the panel..
	*/
	public int getLeftPadding(){return leftPadding;}
	public void setLeftPadding(int leftPadding){this.leftPadding=leftPadding;}
	
	/**
	* Pixels between lines.
	*/
	public int getVerticalSpacing(){return verticalSpacing;}
	public void setVerticalSpacing(int verticalSpacing){this.verticalSpacing=verticalSpacing;}
	
	protected EventManager eventManager = new EventManager();
	/**
	 * FIELD_INDEX values are positions in fieldkeys, which receives one key per check box, text
	 * field or radio button group; 'fields' receives every component, each button of a group too.
	 */
	protected List<JComponent>fields = new ArrayList();
	protected List<String>fieldkeys = new ArrayList();
	protected Map<String,JComponent>fieldmap = new Hashtable();
	protected int nextFieldIndex = 0;
	
	/**
	* Prepare for using this component as an editor by focusing the first field.
	*/
	public void startEdit()
	{
		// Throws if no field has been added yet.
		Keyboard.assignFocus( fields.get(0) );
	}
	
	public void stopEdit()
	{
		
	}
	
	/**
	* Clear all content.
	*/
	public void clear()
	{
		// Removes the components and bindings but keeps the model.
		removeAll();
		fields.clear();
		fieldkeys.clear();
		fieldmap.clear();
		nextFieldIndex = 0;
	}
	
	/**
	* Starts a new line.
	*/
	public void addBreak()
	{
		this.add( new Break() );
	}
	
	public JCheckBox addCheckBox( String valueName, String text )
	{
		JCheckBox field = createCheckBox( text );
		// Post-increment, so the first field gets index 0.
		field.putClientProperty( FIELD_INDEX, nextFieldIndex++ );
		field.addActionListener(eventManager);
		field.addFocusListener(eventManager);
		fields.add(field);
		fieldkeys.add(valueName);
		fieldmap.put( valueName, field );
		add(field);
		return field;
	}
	
	public JRadioButton[] addRadioButtons( String valueName, String... names )
	{
		int dim = names.length;
		JRadioButton[] buttons = new JRadioButton[dim];
		ButtonGroup group = new ButtonGroup();
		for( int i = 0; i < dim; i++ )
		{
			JRadioButton field = createRadioButton( names[i] );
			buttons[i] = field;
			// All buttons in a group share one index and one key, added once after the loop.
			field.putClientProperty( FIELD_INDEX, nextFieldIndex );
			field.addActionListener(eventManager);
			field.addFocusListener(eventManager);
			fields.add(field);
			group.add(field);
			add(field);
		}
		fieldkeys.add(valueName);
		nextFieldIndex++;
		return buttons;
	}
	
	public JTextField addField( String valueName, String labelText, int columns )
	{
		// The label is added first so that it sits to the left of its field on the same line.
		addLabel(labelText);
		JTextField field = createTextField( columns, labelText );
		field.putClientProperty( FIELD_INDEX, nextFieldIndex++ );
		field.addActionListener(eventManager);
		field.addFocusListener(eventManager);
		fields.add(field);
		fieldkeys.add(valueName);
		fieldmap.put(valueName,field );
		add(field);
		return field;
	}
	
	public JLabel addTitle( String txt )
	{
		JLabel title = createLabel( txt );
		title.putClientProperty( LabelTypes.class, LabelTypes.TITLE );
		add(title);
		return title;
	}
	
	public JLabel addLabel( String txt )
	{
		JLabel label = createLabel( txt );
		label.putClientProperty( LabelTypes.class, LabelTypes.LABEL );
		add( label );
		return label;
	}
	
	public JComponent addWidget( String fieldName, String label, Class<?> type )
	{
		// Column widths are 16 for strings, 3 for int, 5 for float and 9 for long. Any other type,
		// such as Long or double, throws.
		if( type == String.class )
			return addField( fieldName, label, 16 );
		else if( type == Integer.class )
			return addField( fieldName, label, 3 );
		else if( type == Float.class )
			return addField( fieldName, label, 5 );
		else if( type == Boolean.class )
			return addCheckBox( fieldName, label );
		else if( type == int.class )
			return addField( fieldName, label, 3 );
		else if( type == long.class )
			return addField( fieldName, label, 9 );
		else if( type == float.class )
			return addField( fieldName, label, 5 );
		else if( type == boolean.class )
			return addCheckBox( fieldName, label );
		
		throw new IllegalArgumentException("unsupported type:" + type.getName() );
	}
	
	/**
	* Components are placed left to right on a line. Titles start at the left
	* inset on their own line; other components are indented by leftPadding,
	* and a Break moves to the next line.
	*/
	@Override 
	public void doLayout()
	{
		Component[] elements = getComponents();
		Insets insets = getInsets();
		int y = insets.top;
		int x1 = insets.left;
		int x = x1 + leftPadding;
		int lastHeight = 0;
		
		for( int i = 0; i < elements.length; i++ )
		{
			Component element = elements[i];
			Dimension pref = element.getPreferredSize();
			
			if( isTitleLabel(element) )
			{
				x = x1;
				// For example, with a 20-pixel line, a 15-pixel title and 4-pixel spacing, the
				// title goes 20 below the line start and the next line starts 39 below it.
				y = y + lastHeight;
				element.setBounds( x, y, pref.width, pref.height );
				y = y + pref.height + verticalSpacing;
				x = leftPadding + x1;
			}
			else if( element instanceof Break )
			{
				// Moves down by the tallest component on the line plus the spacing, so a 20-pixel
				// line with 4-pixel spacing moves down 24. The Break itself gets zero bounds.
				y = y + lastHeight + verticalSpacing;
				x = leftPadding + x1;
				element.setBounds( 0, 0, 0, 0 );
				lastHeight = 0;
			}
			else
			{
				// Components sit edge to edge with no gap and no wrapping; anything past the panel
				// width is cut off.
				element.setBounds( x, y, pref.width, pref.height );
				x += pref.width;
				lastHeight = Math.max( lastHeight, pref.height );
			}
		}
	}
	
	/**
	* We look for the first component capable of taking the focus, and assign it.
	*/
	public void initFocus()
	{
		for( Component component: getComponents() )
		{
			if( component.isFocusable() )
			{
				Keyboard.assignFocus( component );
				break;
			}
		}
	}
	
	// == Factory Operations  ===

	protected JTextField createTextField( int columns, String label )
	{
		return new JTextField( columns );
	}
	
	protected JRadioButton createRadioButton( String label )
	{
		return new JRadioButton( label );
	}
	
	protected JCheckBox createCheckBox( String label )
	{
		return new JCheckBox( label );
	}
	
	protected JLabel createLabel(String label )
	{
		return new JLabel( label );
	}
	
	// == Model Driver Operations  ===
	
	/**
	* Processes each of the events in turn.
	*/
	@Override
	public void formChanged(FormModelEvent... es)
	{
		for(FormModelEvent e: es)
			processFormChangedEvent(e);
	}
	
	/**
	* Only CHANGED events are handled; they refresh the field at the event's index.
	*/
	protected void processFormChangedEvent( FormModelEvent e )
	{
		// All other event types are ignored.
		if( e.getType() != FormModelEvent.Type.CHANGED ) return;

		int index = e.getIndex();
		updateValue( index );
	}
	
	/**
	* Copies the model's value and enabled state into the field at 'index'.
	*/
	protected void updateValue( int index )
	{
		if( model == null ) return;
		// 'index' must be valid in fieldkeys. A radio button group has no component under its key.
		String key = fieldkeys.get( index );
		Object value = model.getValue( key );
		boolean enabled = model.getEnabled( key );
		JComponent component = fieldmap.get( key );
		
		if( component instanceof JCheckBox )
		{
			( (JCheckBox) component ).setSelected( (Boolean) value );
			( (JCheckBox) component ).setEnabled( enabled );
		}
		
		if( component instanceof JRadioButton )
		{
		}
		
		
		if( component instanceof JTextField )
		{
			( (JTextField) component ).setText( value.toString() );
			( (JTextField) component ).setEnabled( enabled );
		}
	}
	
	protected void updateAll()
	{
		if( fields == null ) return;
		for( int i = 0; i < fieldkeys.size(); i++ )
			updateValue(i);
	}
	
	protected int getFieldIndex( Object source )
	{
		// The source must carry FIELD_INDEX; without it the unboxing of null throws.
		return (Integer) ( (JComponent) source ).getClientProperty( FIELD_INDEX );
	}
	
	protected Object getFieldValue( Object source )
	{
		if( source instanceof JCheckBox )
			return( (JCheckBox) source ).isSelected();
		
		if( source instanceof JRadioButton )
			return ( (JRadioButton) source ).getText();
		
		if( source instanceof JTextField )
			return ( (JTextField) source ).getText();
		
		return null;
	}
	
	protected boolean isTitleLabel( Component component )
	{
		if( !( component instanceof JComponent ) ) return false;
		return ( (JComponent) component ).getClientProperty(LabelTypes.class) == LabelTypes.TITLE;
	}
	
	// == Interaction Classes ===
	
	public class EventManager
	implements FocusListener, ActionListener
	{
		/**
		* Writes the field's value back to the model when the field loses focus.
		*/
		@Override
		public void focusLost( FocusEvent e )
		{
			Object source = e.getSource();
			int index = getFieldIndex( source );
			Object value = getFieldValue( source );
			
			System.out.println( "FORM FIELD FOCUS LOST:" + fieldkeys.get(index) );
			
			// Requires a model. The value is written on every focus loss, even when it is
			// unchanged.
			model.putValue( fieldkeys.get(index), value );
		}
		
		@Override
		public void focusGained( FocusEvent e )
		{
			
		}
		
		/**
		* Writes the field's value back to the model when the field fires an action.
		*/
		@Override
		public void actionPerformed( ActionEvent e )
		{
			Object source = e.getSource();
			int index = getFieldIndex( source );
			Object value = getFieldValue( source );
			
			System.out.println( "FORM ACTION PERFORMED:" + fieldkeys.get(index) );
			
			// Requires a model; the value is written on every action event.
			model.putValue( fieldkeys.get(index), value );
		}
	}
	
	// === Field Types ===
	
	public static enum LabelTypes
	{
		LABEL, TITLE
	}
	
	protected static final String FIELD_INDEX = "field_index";
	
	/**
	 * An invisible marker that doLayout treats as a line break.
	 */
	public class Break
	extends Component 
	{

		private static final long serialVersionUID = 0;

	}
	
	// === fields ===

	private static final long serialVersionUID = 0;

	protected FreeFormModel model;
	protected int leftPadding = 16;
	protected int verticalSpacing = 4;
}
