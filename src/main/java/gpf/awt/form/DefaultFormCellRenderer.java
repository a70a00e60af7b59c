/*
 * Renders a form cell as this list-renderer label itself, showing the value's text or "null", and
 * cyan when selected.
 */
package gpf.awt.form;

import gpf.awt.JForm;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;

public class DefaultFormCellRenderer extends DefaultListCellRenderer implements FormCellRenderer
{
	// -----------------------------------------------------------------------
	// default method
	// -----------------------------------------------------------------------
	
	public Component getFormCellRendererComponent(JForm form, Object value, boolean isSelected, boolean cellHasFocus, int row)
	{
		// The same label is returned for every cell, so it must be painted before the next call
		// reconfigures it.
		String text = "null";

		if (value != null)
			text = value.toString();

		setText(text);
		// Unselected cells take the form's background, when there is a form.
		setBackground(isSelected ? Color.cyan : (form != null ? form.getBackground() : null));

		return this;
	}
}
