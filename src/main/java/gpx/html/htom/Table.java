package gpx.html.htom;

import gpx.html.htom.table.TBody;
import gpx.html.htom.table.THead;
import gpx.html.htom.table.TableElement;

/**
 * Table; rows go straight into it (addRow) or into the head and body sections it adds.
 */
public class Table extends TableElement {

	/**
	 * Adds a head with one row, one cell per value.
	 */
	public THead addHead(String... values) {
		THead head = new THead(values);
		add(head);
		return head;
	}

	public TBody addBody() {
		TBody body = new TBody();
		add(body);
		return body;
	}
}
