/*
 * Table body section; its rows are added through the inherited addRow methods.
 */
package gpx.html.htom.table;

public class TBody extends TableElement {
  
}
