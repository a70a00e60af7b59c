/*
 * Renders a list cell by letting the default renderer set itself up for the value, then returning
 * that same component.
 */
package gpf.awt.list;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class AWTListCellRenderer extends DefaultListCellRenderer

{
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		return this;
	}
}
