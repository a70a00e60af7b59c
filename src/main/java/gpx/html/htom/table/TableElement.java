/*
 * Base for table sections; each addRow appends a new TR and returns it, so callers can keep adding
 * cells.
 */
package gpx.html.htom.table;

import gpx.html.htom.HTMLElement;

public abstract class TableElement extends HTMLElement {
  
  public TR addRow(String ... values) {
    TR row = new TR(values);
    add(row);
    return row;
  }
  
  public TR addRow() {
    TR row = new TR();
    add(row);
    return row;
  }
}
