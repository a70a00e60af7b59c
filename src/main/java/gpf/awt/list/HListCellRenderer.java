/*
 * Declares how a JHList gets the component that paints one cell.
 */
package gpf.awt.list;

import gpf.awt.JHList;

import java.awt.Component;

public interface HListCellRenderer {
	public Component getHListCellRendererComponent(JHList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus);
}
