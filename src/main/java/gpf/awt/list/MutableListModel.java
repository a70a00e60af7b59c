/*
 * Extends ListModel with a value-class lookup and element replacement by index.
 */
package gpf.awt.list;

import javax.swing.ListModel;

public interface MutableListModel extends ListModel
{
	public Object getValueClass(int index);
	public void setElementAt(Object aObject, int index);
}
