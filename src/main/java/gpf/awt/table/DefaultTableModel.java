/*
 * Wraps a gpi Table as a Swing table model by forwarding counts, column names and cell values to
 * it; the table can be swapped with setModel.
 */
package gpf.awt.table;

import gpi.pattern.Table;

import javax.swing.table.AbstractTableModel;

public class DefaultTableModel extends AbstractTableModel {
	protected Table<?> model;

	public Table<?> getModel() {
		return model;
	}
	public void setModel(Table<?> model) {
		this.model = model;
	}

	public DefaultTableModel() {
		
	}
	
	public DefaultTableModel(Table<?> model) {
		this.model = model;
	}
	
	public int getColumnCount() {
		// With no table set, both counts are zero, so a view asks for no names or cells, which are
		// read without a null check.
		if (model == null) {
			return 0;
		}
		return model.getColumnCount();
	}

	public String getColumnName(int column) {
		return model.getColumnName(column);
	}

	public int getRowCount() {
		if (model == null) {
			return 0;
		}
		return model.getRowCount();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return model.get(rowIndex, columnIndex);
	}
}
