/*
 * Builds Swing widgets and labels from the values stored in an Action, and reads or writes the
 * value those widgets hold. createWidget reads the TYPE entry and picks a check box, a
 * JEnumerator, a button or a text field, each copying the name, icon and command key through the
 * get* accessors; the create* methods fill a DelegatedAction under those same keys. evaluate and
 * assignValue turn a widget built this way into text and back, so a check box round-trips as
 * "true" or "false". The static labelMode is shared by every setup call.
 */
package gpf.awt;

import gpf.awt.icon.FileIconFactory;

import gpi.data.BasicType;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * This class can automatically create (almost) everything GUI-related required to modify a property of any GPF 
 * object. 
 */
public class Actions {
	/**
	 * Policy read by both setup methods: ICON_PRIORITY shows only the icon when there is one,
	 * TEXT_PRIORITY shows only the text when there is some, and AVAIL, reached through the default
	 * branch, sets both.
	 */
	public static enum LabelMode {
		ICON_PRIORITY,
		TEXT_PRIORITY, 
		AVAIL
	}
	
	/**
	 * The adopted policy to set both the text and icon of a label or a button
	 */
	public static LabelMode labelMode = LabelMode.ICON_PRIORITY;
	
	/**
	 * Keys for extra Action entries: TYPE holds a BasicType, VALUE_ENUM a String[] and IMAGE_ENUM
	 * an Object[], read back by getType, getValueEnumeration and getImageEnumeration.
	 */
	public static final String TYPE = "type";
	public static final String VALUE_ENUM = "value_enum";
	public static final String IMAGE_ENUM = "image_enum";
	
	public static JComponent createWidget(Action action, WidgetListener listener) {
		// Switching on a null enum throws NullPointerException, which is how an action with no
		// TYPE reaches the catch. Any NullPointerException raised while a widget is built also
		// lands there, and the fallback text field is given no listener.
		try {
			switch (getType(action)) {
			case BOOLEAN:
				return createCheckBox(action, listener);
			case ENUM:
				return createEnumerator(action, listener);
			case ACTION:
				return createButton(action, listener);
			// Every other BasicType constant yields a text field.
			default:
				return createTextField(action, listener);
			}
		}catch(NullPointerException e) {
			// no type set on the action
			return createTextField(action, null);
		}
	}
	
	public static JComponent createWidget(Action action) {
		try {
			switch (getType(action)) {
			case BOOLEAN:
				return createCheckBox(action, null);
			case ENUM:
				return createEnumerator(action, null);
			case ACTION:
				return createButton(action, null);
			default:
				return createTextField(action, null);
			}
		}catch(NullPointerException e) {
			// no type set on the action
			return createTextField(action, null);
		}
	}
	
	/**
	 * Icon and text are both set whatever labelMode says; the listener receives the command taken
	 * from ACTION_COMMAND_KEY.
	 */
	public static JButton createButton(Action action, WidgetListener listener) {
		JButton button = new JButton();
		button.setIcon(getIcon(action));
		button.setText(getName(action));
		button.setActionCommand(getCommand(action));
		if(listener != null) button.addActionListener(listener);
		return button;
	}
	
	public static JCheckBox createCheckBox(Action action, WidgetListener listener) {
		JCheckBox checkBox = new JCheckBox();
		checkBox.setIcon(getIcon(action));
		checkBox.setText(getName(action));
		checkBox.setActionCommand(getCommand(action));		
		if(listener != null)
			checkBox.addActionListener(listener);
		return checkBox;
	}
	
	/**
	 * The value and image arrays are passed as stored, so either is null when the action was made
	 * without them.
	 */
	public static JEnumerator createEnumerator(Action action, WidgetListener listener) {
		String[] values = getValueEnumeration(action);
		Object[] images = getImageEnumeration(action);
		JEnumerator enumerator = new JEnumerator(values, images);		
		enumerator.setActionCommand(getCommand(action));		
		if(listener != null)
			enumerator.addActionListener(listener);
		return enumerator;
	}
	
	/**
	 * Unlike the other builders it also installs the action itself. The listener goes on the
	 * document, so it hears each edit; a WidgetListener is therefore used both as an
	 * ActionListener and as a DocumentListener.
	 */
	public static JTextField createTextField(Action action, WidgetListener listener) {
		JTextField textField = Neo.createTextField();
		textField.setActionCommand(getCommand(action));
		textField.setAction(action);
		if(listener != null)
			textField.getDocument().addDocumentListener(listener);
		return textField;
	}
	
	/**
	 * In the priority modes the preferred item is set and the other is left untouched. Only when
	 * the preferred item is null is it cleared and the other one set. For example, under
	 * ICON_PRIORITY with an icon present, a label that already shows text keeps that text.
	 */
	public static void setup(JLabel label, Action action) {
		Icon icon = getIcon(action);
		String text = getName(action);
		switch(labelMode) {
		case ICON_PRIORITY:
			if(icon != null) label.setIcon(icon);
			else {
				label.setIcon(null);
				label.setText(text);
			}
			break;
		case TEXT_PRIORITY:
			if(text != null) label.setText(text);
			else {
				label.setText(null);
				label.setIcon(icon);
			}
			break;
		default:
			label.setIcon(getIcon(action));
			label.setText(getName(action));
			break;
		}
	}
	
	
	/**
	 * Same rules as the JLabel overload, applied to a button.
	 */
	public static void setup(JButton button, Action action) {
		Icon icon = getIcon(action);
		String text = getName(action);
		switch(labelMode) {
		case ICON_PRIORITY:
			if(icon != null) button.setIcon(icon);
			else {
				button.setIcon(null);
				button.setText(text);
			}
			break;
		case TEXT_PRIORITY:
			if(text != null) button.setText(text);
			else {
				button.setText(null);
				button.setIcon(icon);
			}
			break;
		default:
			button.setIcon(getIcon(action));
			button.setText(getName(action));
			break;
		}
	}
	
	/**
	 * Each create overload returns a new DelegatedAction with no delegate, so firing it does
	 * nothing until setDelegate is called; only the keys passed in are set.
	 */
	public static Action create(String name) {
		DelegatedAction action = new DelegatedAction();
		action.putValue(javax.swing.Action.NAME, name);
		return(action);
	}
	
	public static Action create(Icon icon) {
		DelegatedAction action = new DelegatedAction();
		action.putValue(javax.swing.Action.SMALL_ICON, icon);
		return(action);
	}
	
	public static Action create(String name, Icon icon) {
		DelegatedAction action = new DelegatedAction();
		action.putValue(javax.swing.Action.NAME, name);
		action.putValue(javax.swing.Action.SMALL_ICON, icon);
		return(action);
	}
	
	public static Action create(String name, Icon icon, String commandKey) {
		DelegatedAction action = new DelegatedAction();
		action.putValue(javax.swing.Action.NAME, name);
		action.putValue(javax.swing.Action.SMALL_ICON, icon);
		action.putValue(javax.swing.Action.ACTION_COMMAND_KEY, commandKey);
		return(action);
	}
	
	public static Action create(String name, Icon icon, String[] valueEnumeration, Object[] imageEnumeration, String commandKey) {
		DelegatedAction action = new DelegatedAction();
		action.putValue(javax.swing.Action.NAME, name);
		action.putValue(javax.swing.Action.SMALL_ICON, icon);
		action.putValue(VALUE_ENUM, valueEnumeration);
		action.putValue(IMAGE_ENUM, imageEnumeration);
		action.putValue(javax.swing.Action.ACTION_COMMAND_KEY, commandKey);
		return(action);
	}
	
	public static Action createDefault(String name) {
		// The name serves as display name, as the key for the icon the default FileIconFactory
		// instanciates, and as the action command.
		return create(name, FileIconFactory.getDefault().instanciate(name), name);
	}
	
	/**
	 * Gets textual representation of the content of a widget created with <code>create*</code>
	 * @param widget 
	 * @return 
	 */
	public static String evaluate(Object widget) {
		// The casts are tried in turn, and a ClassCastException moves on to the next type. A null
		// widget passes every cast, so it fails with NullPointerException on the first call
		// instead of reaching the IllegalArgumentException.
		try {
			return(((JCheckBox)widget).isSelected() ? "true" : "false");
		}catch(ClassCastException e) {			
		}
		try {
			return(((JEnumerator)widget).getValue());
		}catch(ClassCastException e) {			
		}
		try {
			return(((JTextField)widget).getText());
		}catch(ClassCastException e) {			
		}
		throw new IllegalArgumentException("type: " + widget.getClass().getName() + " is not a valid argument for evaluate(Object)");
	}
	
	/*loose constraint: this method makes sense for widgets created with itself*/
	public static void assignValue(String value, Object widget) {
		// Only the exact, case-sensitive "true" selects the box, which matches what evaluate
		// returns. A null value throws NullPointerException in this branch only, because the cast
		// is evaluated before the argument. The blocks stay separate because a failed cast inside
		// one shared try would skip every later attempt.
		try {
			((JCheckBox)widget).setSelected(value.equals("true"));
			return;
		}catch(ClassCastException e) {			
		}
		
		// !!! two separate try-catch blocks, do not join them !!!
		
		try {
			((JEnumerator)widget).setValue(value);
			return;
		}catch(ClassCastException e) {			
		}
		try {
			((JTextField)widget).setText(value);
			return;
		}catch(ClassCastException e) {			
		}
		throw new IllegalArgumentException("type: " + widget.getClass().getName() + " is not a valid argument for assignValue(String,Object)");
	}
	
	/**
	 * The get* accessors cast the stored value. They return null for a missing key and throw
	 * ClassCastException when a value of another type sits under the key.
	 */
	public static String getName(Action action) {
		return((String)action.getValue(javax.swing.Action.NAME));
	}

	public static Icon getIcon(Action action) {
		return((Icon)action.getValue(javax.swing.Action.SMALL_ICON));
	}
	
	public static String getCommand(Action action) {
		return((String)action.getValue(javax.swing.Action.ACTION_COMMAND_KEY));
	}
	
	/**
	 * Gets the dedicated value that a prototype associates an action with.
	 * @param action
	 * @return
	 */
	public static BasicType getType(Action action) {
		return((BasicType)action.getValue(TYPE));
	}
	
	/**
	 * Gets the dedicated enumeration that a prototype associates an action with.
	 * @param action
	 * @return
	 */
	public static String[] getValueEnumeration(Action action) {
		return((String[])action.getValue(VALUE_ENUM));
	}
	
	/**
	 * Gets the dedicated image array that a prototype associates an action with.
	 * @param action
	 * @return
	 */
	public static Object[] getImageEnumeration(Action action) {
		return((Object[])action.getValue(IMAGE_ENUM));
	}
}
