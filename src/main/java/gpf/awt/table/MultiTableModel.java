/*
 * Stacks several table models vertically into one: rows of the first sub model come first, then
 * those of the next, and so on. Column count, names and classes come from the first sub model
 * only. Cell reads, writes and editability turn a combined row into a sub model and local row
 * through the shared pointer. Events from sub models are fired again with their rows shifted by
 * that sub model's offset. Subclasses supply the sub models and call registerSubModels to receive
 * their events.
 */
package gpf.awt.table;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public abstract class MultiTableModel extends AbstractTableModel implements TableModelListener {
	protected MultiTableModel.Pointer pointer = new Pointer();

	@Override
	public Class<?> getColumnClass(int column) {
		return getPrimaryModel().getColumnClass(column);
	}

	@Override
	public String getColumnName(int column) {
		return getPrimaryModel().getColumnName(column);
	}

	public int getColumnCount() {
		return getPrimaryModel().getColumnCount();
	}

	public Object getValueAt(int row, int colummn) {
		// map leaves the sub model and local row in the pointer's fields, which are read right
		// after; each call maps again.
		pointer.map(row);
		return pointer.model.getValueAt(pointer.index, colummn);
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		pointer.map(row);
		pointer.model.setValueAt(value, pointer.index, column);
	}

	/**
	 * Summed over all sub models on every call, so it follows their current sizes.
	 */
	public int getRowCount() {
		int rowCount = 0;
		for (int i = 0; i < getSubModelCount(); i++) {
			TableModel m = getSubModel(i);
			rowCount += m.getRowCount();
		}
		return rowCount;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		pointer.map(rowIndex);	
		return pointer.model.isCellEditable(pointer.index, columnIndex);
	}

	protected abstract TableModel getSubModel(int i);

	protected abstract int getSubModelCount();
	
	/**
	 * Row ranges are shifted by the rows of the earlier sub models, e.g. an insert at rows 0 to 1
	 * of the second model, after a 5-row first model, becomes rows 5 to 6.
	 */
	public void tableChanged(TableModelEvent e) {
		TableModel m = (TableModel)e.getSource();
		int rowStart = e.getFirstRow();
		int rowEnd = e.getLastRow();
		// A header-row event means the columns changed, so the whole structure is announced again.
		if (rowStart == TableModelEvent.HEADER_ROW) {
			fireTableStructureChanged();
		}
		// A whole-table change ends at Integer.MAX_VALUE, which no offset can be added to.
		else if (rowEnd == Integer.MAX_VALUE) {
			fireTableDataChanged();
		}
		else {
			int changeType = e.getType();
			int offset = getFirstIndex(m);
			rowStart += offset;
			rowEnd += offset;
			switch (changeType) {
			case TableModelEvent.DELETE:
				fireTableRowsDeleted(rowStart, rowEnd);
				break;
			case TableModelEvent.INSERT:
				fireTableRowsInserted(rowStart, rowEnd);
				break;
			case TableModelEvent.UPDATE:
				fireTableRowsUpdated(rowStart, rowEnd);
				break;
			}			
		}
	}
	
	/**
	 * Must run after the sub models exist, since tableChanged only hears from models registered
	 * here.
	 */
	protected void registerSubModels() {
		for (int i = 0; i < getSubModelCount(); i++) {
			getSubModel(i).addTableModelListener(this);
		}
	}
	
	protected TableModel getPrimaryModel() {
		return getSubModel(0);
	}
	
	/**
	 * Sub models are matched by identity; the result is the combined index of the model's first
	 * row, and a model that is not a sub model throws.
	 */
	protected int getFirstIndex(TableModel model) throws IllegalArgumentException {
		int rowCount = 0;
		for (int i = 0; i < getSubModelCount(); i++) {
			TableModel test = getSubModel(i);
			if (test == model) {
				return rowCount;
			}
			rowCount += test.getRowCount();
		}
		throw new IllegalArgumentException("submodel not found:" + model);
	}

	protected class Pointer {
		protected int index;
		protected TableModel model;	
		/**
		 * p0 and p1 are the combined indices of the current model's first and last rows; e.g. with
		 * row counts 3 and 4, index 5 passes p1 = 2, then gets p0 = 3 and p1 = 6, giving local row
		 * 2 of the second model. An empty model leaves p1 below p0 and is skipped.
		 */
		public void map(int index) throws IndexOutOfBoundsException {
			int p0;
			int p1;
			p0 = p1 = 0;
			for (int i = 0; i < getSubModelCount(); i++) {
				TableModel m = getSubModel(i);
				p1 += m.getRowCount() - 1;
				if (index <= p1) {
					this.index = (index - p0);
					this.model = m;
					return;
				}
				p1 += 1;
				p0 = p1;
			}
			throw new IndexOutOfBoundsException("invalid row index:" + index);
		}
	}

}
