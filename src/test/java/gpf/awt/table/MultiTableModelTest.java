/*
 * Checks that a data-changed event from the second sub-model reaches TableModelListTableModel's
 * listeners as one event. The forwarded event must still cover the whole table: first row 0, last
 * row Integer.MAX_VALUE.
 */
package gpf.awt.table;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.junit.Test;

public class MultiTableModelTest {

	/** a whole-table change in a later sub-model is passed on as a whole-table change */
	@Test
	public void dataChangeOfASubModelIsPassedOnWhole() {
		DefaultTableModel first = new DefaultTableModel(3, 1);
		DefaultTableModel second = new DefaultTableModel(2, 1);
		TableModelListTableModel multi = new TableModelListTableModel(List.<TableModel>of(first, second));
		List<TableModelEvent> events = new ArrayList<TableModelEvent>();
		multi.addTableModelListener(events::add);
		second.fireTableDataChanged();
		assertEquals(1, events.size());
		assertEquals(0, events.get(0).getFirstRow());
		assertEquals(Integer.MAX_VALUE, events.get(0).getLastRow());
	}
}
