package gpf.awt.form;

import gpf.awt.JForm;

import java.awt.Component;

/**
 * <p>
 * 	A cell renderer. Only own the {@link #getFormCellRendererComponent(JForm, Object, boolean, boolean, int)}
 * 	method.
 * </p>
 * <p>
 *  Use {@link #getFormCellRendererComponent(JForm, Object, boolean, boolean, int)} to obtain a component for drawing cell.
 *  As table, the renderer should be treated same as {@link DefaultTableCellRenderer}.
 * </p>
 * <p>
 * 	Cell Rendering:
 * </P>
 * <ul><li> it creates an appropriate renderer, 
 *  <li> configures the renderer by calling {@code fcr.getFormCellRendererComponent(form, item, false, false, fc.getRow)},
 *  <li> asks for the jlist to return the renderer's size 
 *  <li> draws those cells using the rendererdrawing components on the form by calling
 *  <li> obtain an appropriate renderer each time it is needed,
 *  <li> configure the renderer by asking the jform to provide an appropriate form key, then calling {@code setText(fk.getValue(item))}
 * </ul>
 * 
 * 
 */
public interface FormCellRenderer
{
	
	/**
	 * Sets the {@code value} of the {@code cell}, which is a component of the {@code form}, to be rendered with selection
	 * from {@code isSelected} and valid range of focus from {@code fcell}.
	 * 
	 * @param form
	 *            form where the rendering occurs, 
	 *            {@code null} for a detached rendering
	 * @param value
	 *            cell value to be drawn (use by using {@link FormKey#getValue(Object[])})
	 * @param isSelected
	 *            whether this cell is selected or not
	 * @param fcell
	 *            whether this cell has focus or not
	 * @param row
	 *            inner index of value to be drawn (row in table or cell. index in list,
	 *            index in layered panel of subpane)
	 */
	public Component getFormCellRendererComponent(JForm form, Object value, boolean isSelected, boolean fcell, int row);
}
