/*
 * Wraps a THead element in the print tree and answers row and cell queries over its children. As
 * in the body section, only PTR children count as rows, and other child kinds are skipped.
 */
package gpf.print.std.html;

import gpx.html.htom.table.THead;

public class PTHead extends PHTMLElement<THead>{
	public PTHead(THead head) {
		super(head);
	}
	/**
	 * Precondition: row must be below getRowCount(), because the row returned by getRow is
	 * dereferenced directly.
	 */
	public PTD getCell(int column, int row){
		PTR r=getRow(row);
		return r.getCell(column);
	}
	/**
	 * Returns the zero-based row among PTR children only, or null when row is out of range.
	 */
	public PTR getRow(int row){
		int rc=0;
		for (PHTMLElement e : children){
			if (e instanceof PTR){
				if (rc==row){
					return (PTR) e;
				}
				rc++;
			}
		}
		return null;
	}
	public int getRowCount(){
		int rc=0;
		for (PHTMLElement e : children){
			if (e instanceof PTR){
				rc++;
			}
		}
		return rc;
	}
	/**
	 * Returns the cell count of the widest row; 0 when the head has no rows.
	 */
	public int getColumnCount(){
		int c=0;
		for (PHTMLElement e : children){
			if (e instanceof PTR){
				c=Math.max(((PTR)e).getCellCount(),c);
			}
		}
		return c;
	}
	
	private static void print(String text) {	} 
	private static void debug(String text) {	} 
	private static void warn(String text) { _ag_out(text); } 
	private static void _ag_out(String text) {
		int depth=Thread.currentThread().getStackTrace().length-1;
		StringBuilder sb=new StringBuilder();
		for (int i=0; i<depth; i++){
		  sb.append(' ');
		}
		sb.append(text);
		System.out.println(sb);
	}
	
}
