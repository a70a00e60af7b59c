/*
 * Renders JHList cells with one reused label. The text comes from the value's toString, and
 * selected cells get a cyan background instead of the list's background.
 */
package gpf.awt.list;

import gpf.awt.JHList;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;

public class DefaultHListCellRenderer extends DefaultListCellRenderer implements HListCellRenderer

{
	@Override
	public Component getHListCellRendererComponent(JHList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		String text = " ";
		if (value != null)
			text = value.toString();
		setText(text);
		setBackground(isSelected ? Color.cyan : list.getBackground());
		return this;
	}
}
