/*
 * Form cell editor that reuses one text field for every cell. Each request loads the value's
 * string into the field, and the edited value is whatever text the field holds when read, so
 * non-string values come back as strings.
 */
package gpf.awt.form;

import gpf.awt.JForm;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTextField;

public class DefaultFormCellEditor extends AbstractCellEditor implements FormCellEditor
{
	// -----------------------------------------------------------------------
	// editor component
	// -----------------------------------------------------------------------
	
	/**
	 * default text field
	 */
	protected JTextField field = new JTextField();

	// -----------------------------------------------------------------------
	// rendering methods
	// -----------------------------------------------------------------------
	
	public Object getCellEditorValue()
	{
		return field.getText();
	}

	public Component getFormCellEditorComponent(JForm form, Object value, boolean isSelected, int row)
	{
		// A null value gives an empty field.
		String text = "";

		if (value != null)
			text = value.toString();

		field.setText(text);
		return field;
	}
}
