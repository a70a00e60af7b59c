/*
 * Draws form keys in the Fonts dialog font on a single reused label, showing the value's text or
 * "null", cyan when selected and otherwise the form's background.
 */
package gpf.awt.form;

import gpf.awt.Fonts;
import gpf.awt.JForm;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;

public class DefaultFormKeyRenderer extends DefaultListCellRenderer implements FormCellRenderer
{
	// -----------------------------------------------------------------------
	// constructor
	// -----------------------------------------------------------------------
	
	public DefaultFormKeyRenderer()
	{
		setFont(Fonts.dialog);
	}

	// -----------------------------------------------------------------------
	// rendering methods
	// -----------------------------------------------------------------------
	
	public Component getFormCellRendererComponent(JForm form, Object value, boolean isSelected, boolean cellHasFocus, int row)
	{
		String text = "null";

		if (value != null)
			text = value.toString();

		setText(text);
		// With no form the background is null, which in AWT makes the component inherit its
		// parent's background.
		setBackground(isSelected ? Color.cyan : (form != null ? form.getBackground() : null));

		return this;
	}
}
