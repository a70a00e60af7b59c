/*
 * Replaces a JTable's selection with the given rows, adding each run of consecutive indices as one
 * interval; null or empty input only clears it.
 */
package gpf.awt.table;

import javax.swing.JTable;

public class TableUtilities {
	public static void setSelectedRows(JTable table, int[] rows) {
		int k;
		table.clearSelection();
		if (rows == null) {
			return;
		}
		if (rows.length == 0) {
			return;
		}
		k = 0;
		do {
			int i0 = rows[k];
			int i1 = i0;
			// advance over a run of consecutive row indices
			do {
				k++;
				i0++;
			}
			while (k < rows.length && rows[k] == i0);
			// i0 ends one past the run, e.g. rows 4, 5, 6 give i0 = 7, so it steps back to 6.
			i0--;
			table.addRowSelectionInterval(i0, i1);
		} 
		while (k < rows.length);
	}
}
