/*
 * Table footer section; the array constructor adds one row with a cell per value.
 */
package gpx.html.htom.table;

public class TFoot extends TableElement {
  
  public TFoot() {}
  
  public TFoot(String []values) {
    addRow(values);
  }
}
