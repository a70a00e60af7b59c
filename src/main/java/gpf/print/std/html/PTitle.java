/*
 * Print-tree node for the document title. Beyond the local logging helpers it only passes the
 * Title element to PHTMLElement.
 */
package gpf.print.std.html;

import gpx.html.htom.Title;

public class PTitle extends PHTMLElement<Title>{
	public PTitle(Title title) {
		super(title);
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
