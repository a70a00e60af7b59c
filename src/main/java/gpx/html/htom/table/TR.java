/*
 * Table row holding TD cells, which are appended in call order.
 */
package gpx.html.htom.table;

import gpx.html.htom.HTMLElement;

public class TR extends HTMLElement {
	
  public TR() {}
  
  public TR(String []values) {
    // Adds one cell per value, in array order; an empty array gives an empty row.
    for (String s:values) addCell(s);
  }
  
  public TD addCell() {
    TD cell = new TD();
    add(cell);
    return cell;
  }
  
  public TD addCell(String text) {
    TD cell = new TD();
    add(cell);
    cell.addText(text);
    return cell;
  }
}
