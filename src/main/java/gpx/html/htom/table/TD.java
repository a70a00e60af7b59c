/*
 * Table cell block, created empty or holding one initial text run.
 */
package gpx.html.htom.table;

import gpx.html.htom.HTMLBlock;

public class TD extends HTMLBlock {
	
	public TD() {}
	
	public TD(String text) {
		addText(text);
	}
}
