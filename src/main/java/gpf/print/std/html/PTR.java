/*
 * Print-tree node for a TR table row, giving positional access to its cells. Only PTD children
 * count as cells.
 */
package gpf.print.std.html;

import gpx.html.htom.table.TR;

public class PTR extends PHTMLElement<TR>{

	public PTR(TR tr) {
		super(tr);
	}

	/**
	 * The zero-based index counts only PTD children. Null is returned past the last cell, which
	 * callers treat as a missing cell in a short row.
	 */
	public PTD getCell(int column){
		int clc=0;
		for (PHTMLElement e : children){
			if (e instanceof PTD){
				if (clc==column){
					return (PTD)e;
				}
				clc++;
			}
		}
		return null;
	}
	
	public int getCellCount(){
		int clc=0;
		for (PHTMLElement e : children){
			if (e instanceof PTD){
				clc++;
			}
		}
		return clc;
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
