package gpf.awt.form;

import gpf.awt.JForm;

import java.awt.Component;

import javax.swing.CellEditor;

/**
 * <p>
 * 	A cell editor. All methods of {@link CellEditor} are valid.
 * </p>
 * <p>
 *  Use {@link #getFormCellEditorComponent(JForm, Object, boolean, int)} to obtain a component for drawing cell.
 *  As table, the cell editor should be treated same as {@link javax.swing.DefaultCellEditor}.
 * </p>
 * <p>
 * 	Cell editor rendering:
 * </p>
 * <ul><li> replace the value in the editor component by calling {@code fce.getFormCellEditorComponent(c, item, isSelected, fc.getRow())}.
 *  <li> tell the editor to begin using the returned cell,
 *  <li> the cell editor responds to mouse, keyboard, selection events by passing the event to the editor component
 *  <li> when editing is complete, get the user-modified value from the cell editor, 
 *  <li> tell the cell editor to stop  using the editor object and 
 *  <li> throw the editor object away unless the delegate is the default renderer;
 * </ul>
 * 
 * 
 */
public interface FormCellEditor extends CellEditor
{
	/**
	 * Sets the {@code value} of the {@code cell}, which is a component of the {@code form}, to be edited with selection
	 * from {@code selected}.
	 * 
	 * @param form
	 *            form where the rendering occurs, 
	 *            {@code null} for a detached rendering
	 * @param value
	 *            cell value to be drawn (use by using {@link FormKey#getValue(Object[])})
	 * @param selected
	 *            whether this cell is selected or not
	 * @param row
	 *            inner index of value to be drawn (row in table or cell. index in list,
	 *            index in layered panel of subpane)
	 */
	public Component getFormCellEditorComponent(JForm form, Object value, boolean selected, int row);
}
