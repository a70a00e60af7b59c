package gpf.awt.table;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

/**
 * adapter class to present each ListModel as a column of a table
 */
public class ListToTableModelAdapter extends AbstractTableModel implements ListDataListener {
	/**
	 * Each list supplies one column; every list is expected to be at least as long as the first.
	 */
	protected ListModel[] lists;

	public ListToTableModelAdapter(ListModel[] lists) {
		this.lists = lists;
	}
	public Object getValueFromList(int index, int i) {
		return lists[index].getElementAt(i);
	}
	/**
	 * identity mapping method. Subclasses may override.
	 * 
	 * @param v column index of the table model
	 * @return index in the underlying list set 
	 */
	public int columnIndexToListIndex(int v) {
		return v;
	}
	public int getColumnCount() {
		return lists.length;
	}
	public int getRowCount() {
		// The row count comes from the first list only, so the array must not be empty.
		return lists[0].getSize();
	}
	public Object getValueAt(int rowIndex, int columnIndex) {
		return lists[columnIndexToListIndex(columnIndex)].getElementAt(rowIndex);
	}
	/**
	 * The constructor does not register this listener on the lists; list indices are forwarded
	 * unchanged as row indices.
	 */
	public void contentsChanged(ListDataEvent e) {
		fireTableRowsUpdated(e.getIndex0(), e.getIndex1());
	}
	public void intervalAdded(ListDataEvent e) {
		fireTableRowsInserted(e.getIndex0(), e.getIndex1());
	}
	public void intervalRemoved(ListDataEvent e) {
		fireTableRowsDeleted(e.getIndex0(), e.getIndex1());
	}
	
}
