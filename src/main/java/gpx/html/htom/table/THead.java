/*
 * Table header section; the varargs constructor adds one row with a cell per value.
 */
package gpx.html.htom.table;

public class THead extends TableElement {
  
  public THead() {}
  
  public THead(String ... values) {
    addRow(values);
  }
}
