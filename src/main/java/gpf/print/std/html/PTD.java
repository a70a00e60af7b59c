/*
 * Print-tree node for a TD table cell. It adds nothing to PHTMLElement except the local logging
 * helpers, so its sizing, layout and painting are inherited.
 */
package gpf.print.std.html;

import gpx.html.htom.table.TD;

public class PTD extends PHTMLElement<TD>{

	public PTD(TD td) {
		super(td);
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
