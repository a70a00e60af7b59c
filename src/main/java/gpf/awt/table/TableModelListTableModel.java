/*
 * Stacks the table models of a given list, which is kept rather than copied, and listens to each
 * of them from construction on.
 */
package gpf.awt.table;

import java.util.List;

import javax.swing.table.TableModel;

public class TableModelListTableModel extends MultiTableModel {
	protected List<TableModel> models;

	public TableModelListTableModel(List<TableModel> data) {
		models = data;
		registerSubModels();
	}

	@Override
	protected TableModel getSubModel(int i) {
		return models.get(i);
	}

	@Override
	protected int getSubModelCount() {
		return models.size();
	}
}
