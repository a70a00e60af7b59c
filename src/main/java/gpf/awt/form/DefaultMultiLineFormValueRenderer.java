/*
 * Renders a form value as a multi-line text area in the dialog font and returns itself for every
 * cell. One stored background is used for normal cells and another for selected ones.
 */
package gpf.awt.form;

import gpf.awt.Fonts;
import gpf.awt.JForm;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTextArea;

/**
 * multi-line renderer based on a text area
 *
 */


public class DefaultMultiLineFormValueRenderer extends JTextArea implements FormCellRenderer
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
	
	public DefaultMultiLineFormValueRenderer()
	{
		setFont(Fonts.dialog);
		// Removing the border keeps each rendered cell unframed.
		setBorder(null);
	}

	// -----------------------------------------------------------------------
	// rendering methods
	// -----------------------------------------------------------------------
	
	public Component getFormCellRendererComponent(JForm form, Object value, boolean isSelected, boolean cellHasFocus, int row)
	{
		// Null draws as empty text. Line wrap keeps JTextArea's default of off, so long lines are
		// not wrapped unless a caller enables it.
		String text = "";

		if (value != null)
			text = value.toString();

		setText(text);
		// Only selection picks the colour; the form, focus and row arguments are not read.
		setBackground(isSelected ? selectionBackground : defaultBackground);

		return this;
	}
}
