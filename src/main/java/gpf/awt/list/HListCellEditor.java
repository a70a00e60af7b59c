/*
 * Extends CellEditor with a call that supplies the editing component for a JHList cell.
 */
package gpf.awt.list;

import gpf.awt.JHList;

import java.awt.Component;

import javax.swing.CellEditor;

public interface HListCellEditor extends CellEditor {
	public Component getHListCellEditorComponent(JHList list, Object value, boolean isSelected, int index);
}
