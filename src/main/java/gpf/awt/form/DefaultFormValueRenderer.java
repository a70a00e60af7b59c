/*
 * Renders form values in the dialog font on a reused label, using two settable backgrounds in
 * place of the form's colour. Null values show as empty text.
 */
package gpf.awt.form;

import gpf.awt.Fonts;
import gpf.awt.JForm;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;

public class DefaultFormValueRenderer extends DefaultListCellRenderer implements FormCellRenderer
{
	// -----------------------------------------------------------------------
	// colors
	// -----------------------------------------------------------------------
	
	/**
	 * color used for non-selected cells (default white)
	 */
	protected Color	defaultBackground		= Color.white;

	public Color getDefaultBackground()
	{
		return defaultBackground;
	}

	/**
	 * Takes effect on the next render call; cells already painted keep the old colour.
	 */
	public void setDefaultBackground(Color defaultBackground)
	{
		this.defaultBackground = defaultBackground;
	}

	/**
	 * color used for selected cells (default light blue)
	 */
	protected Color	selectionBackground		= new Color(0.8f, 0.8f, 1f);

	public Color getSelectionBackground()
	{
		return selectionBackground;
	}

	public void setSelectionBackground(Color selectionBackground)
	{
		this.selectionBackground = selectionBackground;
	}

	// -----------------------------------------------------------------------
	// constructor
	// -----------------------------------------------------------------------
	
	public DefaultFormValueRenderer()
	{
		setFont(Fonts.dialog);
	}

	// -----------------------------------------------------------------------
	// rendering methods
	// -----------------------------------------------------------------------
	
	public Component getFormCellRendererComponent(JForm form, Object value, boolean isSelected, boolean cellHasFocus, int row)
	{
		String text = "";

		if (value != null)
			text = value.toString();

		setText(text);
		// Only the selection flag chooses the colour, and the form and focus arguments are not
		// read. A focused, unselected cell therefore looks like any other unselected cell.
		setBackground(isSelected ? selectionBackground : defaultBackground);

		return this;
	}
}
