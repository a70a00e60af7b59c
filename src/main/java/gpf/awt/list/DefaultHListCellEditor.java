/*
 * Edits JHList cells with one shared text field. The component call loads the value's text, with
 * null shown as empty, and getCellEditorValue returns whatever the field holds as a String.
 */
package gpf.awt.list;

import gpf.awt.JHList;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTextField;

public class DefaultHListCellEditor extends AbstractCellEditor implements HListCellEditor

{
	protected JTextField field = new JTextField();

	@Override
	public Object getCellEditorValue() {
		return field.getText();
	}

	@Override
	public Component getHListCellEditorComponent(JHList list, Object value, boolean isSelected, int index) {
		String text = "";
		if (value != null)
			text = value.toString();
		field.setText(text);
		return field;
	}
}
