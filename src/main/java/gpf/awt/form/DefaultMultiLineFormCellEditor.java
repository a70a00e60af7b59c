/*
 * Multi-line form editor that reuses one text area for every cell. It loads the value's text on
 * each request and reports the area's current text as the edited value. The area implements
 * VirtualEventCapable so a host can feed it AWT events while it is drawn as a sub-component.
 */
package gpf.awt.form;

import gpf.awt.JForm;
import gpf.awt.event.VirtualEventCapable;

import java.awt.AWTEvent;
import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class DefaultMultiLineFormCellEditor extends AbstractCellEditor implements FormCellEditor
{
	// -----------------------------------------------------------------------
	// editor component
	// -----------------------------------------------------------------------
	
	/**
	 * default multi-line editor component
	 */
	protected JTextArea field = new VECTextArea();

	// -----------------------------------------------------------------------
	// rendering methods
	// -----------------------------------------------------------------------
	
	public Object getCellEditorValue()
	{
		return field.getText();
	}

	public Component getFormCellEditorComponent(JForm form, Object value, boolean isSelected, int row)
	{
		String text = "";

		if (value != null)
			text = value.toString();

		field.setText(text);

		return field;
	}

	/**
	 * The border goes on the text area, because the editor itself is not a component.
	 */
	public void setBorder(Border border)
	{
		field.setBorder(border);
	}

	// -----------------------------------------------------------------------
	// inner
	// -----------------------------------------------------------------------
	
	public class VECTextArea extends JTextArea implements VirtualEventCapable
	{
		@Override
		public void processEvent(AWTEvent e)
		{
			// Widens processEvent from protected to public and delegates to JTextArea, so outside
			// code can push events through normal Swing handling.
			super.processEvent(e);
		}
	}
}
