/*
 * Lays out an HTML table for printing. Rows may be direct PTR children or nested in PTHead and
 * PTBody sections, and getRow, getRowCount and getColumnCount flatten them in child order.
 * doLayout measures preferred and minimum widths per column, then scales the columns to a target
 * width while holding any column at its minimum. It then places every cell row by row and sets the
 * table height to the sum of the row heights.
 */
package gpf.print.std.html;

import gpf.awt.QualifiedSize;
import gpf.util.Format2;

import gpx.html.htom.Table;

import java.awt.Dimension;
import java.awt.Graphics2D;

public class PTable extends PHTMLElement<Table>{

	public PTable(Table table) {
		super(table);
	}
	
	/**
	 * For each column, takes the largest cell width over the first rowcount rows. Cells missing
	 * from short rows are skipped, and a column with no cells gets 0. MAXIMUM measures with the
	 * preferred size, the same as PREFERRED.
	 */
	public int[] getColumnSizes(int rowcount, int columncount, QualifiedSize size){
		int[] sizes=new int[columncount];
		for (int column=0; column<columncount; column++){
			int maxw=0;
			for (int row=0; row<rowcount; row++){
				PTD ptd=getCell(column, row);
				if (ptd==null)
					continue;
				Dimension d=null;
				switch (size){
				case MINIMUM:
					d=ptd.getMinimumSize();
					break;
				case MAXIMUM:
					d=ptd.getPreferredSize();
					break;
				case PREFERRED:
					d=ptd.getPreferredSize();
					break;
				}
				maxw=Math.max(d.width, maxw);
			}
			sizes[column]=maxw;
		}
		return sizes;
	}
	
	@Override
	public Dimension getPreferredSize(){
		int cc=getColumnCount();
		int rc=getRowCount();
		int[] sizes=getColumnSizes(rc, cc, QualifiedSize.PREFERRED);

		int th=0;
		for (int row=0; row<rc; row++){
			int rh=0;
			int rw=0;
			for (int column=0; column<cc; column++){
				PTD ptd=getCell(column, row);
				if (ptd!=null)
					rh=Math.max(ptd.getPreferredSize().height, rh);
				rw+=sizes[column];
			}
			th+=rh;
		}
		int pw=0;
		for (int z : sizes){
			pw+=z;
		}
		return new Dimension(pw,th);
	}
	
	public void paint(Graphics2D g){
		// The table itself is painted first, so the children are drawn over it.
		paintComponent(g);
		paintChildren(g);
	}
	
	public void doLayout(){
		
		int cc=getColumnCount();
		int rc=getRowCount();
		
		// The width attribute is read as a plain integer percentage of the root width, and 0 means
		// none was given. A value with a percent sign, such as 50%, makes parseInt throw.
		int perc=Integer.parseInt(src.attributeValue("width", "0"));
		debug("table size: rows:"+rc+" columns: "+ cc);
		
		int[] sizes=getColumnSizes(rc, cc, QualifiedSize.PREFERRED);
		int[] minSizes=getColumnSizes(rc, cc, QualifiedSize.MINIMUM);
		debug("Preferred column sizes:"+Format2.formatArray(sizes, ","));
		debug("Minimum   column sizes:"+Format2.formatArray(minSizes, ","));
		
		int[] cSizes=new int[cc];
		System.arraycopy(sizes, 0, cSizes, 0, cc);
		debug("table width: "+getWidth());
		int rootWidth=root().getWidth();
		debug("root width: "+rootWidth);
		int pw=0; //preferred width
		for (int z : sizes){
			pw+=z;
		}
		int ttw=0;
		// Without a percentage, the target is the total preferred width capped at the root width.
		// For example, columns of 100 and 200 with a root width of 250 give 250. With width=50 and
		// a root width of 400, the target is 200.
		if (perc==0){
			debug("no preferred size");
			for (int z : sizes){
				ttw+=z;
			}
			debug("target layout width:"+ttw);
			//now, see if it fits:
			//otherwise, set the actuals to minsizes
			ttw=Math.min(rootWidth, ttw);
			debug("target layout width override: "+ttw+" (if different, to fit in root width)");
		}
		else{
			ttw=(rootWidth*perc)/100;
		}
		boolean[] bMins=new boolean[cSizes.length];
		for (int i=0; i<bMins.length; i++){
			bMins[i]=false;
		}
		//support for minimum size constraints:
		float psize=pw;
		float tsize=ttw;
		boolean run=true;
		// A free column would get pref*tsize/psize. If that falls below its minimum, the column is
		// pinned there, its preferred width leaves psize and its minimum leaves tsize. The pass
		// then repeats, because the ratio for the other columns has changed. For example, sizes
		// 100 and 300, minimums 80 and 50, and a target of 200: column 0 scales to 50, so it is
		// pinned at 80 and the rest becomes 120 of 300. Column 1 then gets 120.
		while (run){
			run=false;
			for (int i=0; i<cSizes.length; i++){
				if (!bMins[i]){
					float psz=cSizes[i];
					float cs=(psz*tsize)/psize;
					if (cs<minSizes[i]){
						cSizes[i]=minSizes[i];
						psize-=sizes[i];
						tsize-=cSizes[i];
						bMins[i]=true;
						run=true;
					}
				}
			}
		}
		for (int i=0; i<cSizes.length; i++){
			if (!bMins[i]){
				// The cast truncates, so the summed widths can fall a few pixels short of the
				// target that is printed below.
				cSizes[i]=(int)((cSizes[i]*tsize)/psize);
			}
		}
 		debug("Column sizes:"+Format2.formatArray(cSizes, ","));
 		//now set the parameters:
 		int sum=0;
 		for (int i=0; i<cSizes.length; i++){
 			sum+=cSizes[i];
 		}
 		System.out.println("TARGET SUM: "+ttw+" CHECK SUM:"+sum);
 		
		int ty=0;
 		// Each cell is placed at the running x offset with its column width and preferred height.
 		// layout() may change its height, so the height is read back from its bounds. A missing
 		// cell still advances xoffset, which keeps later columns aligned.
 		for (int row=0; row<rc; row++){
 			int xoffset=0;
 			int rowHeightControl=0;
 			for (int column=0; column<cc; column++){
 				PTD cell=getCell(column, row);
 				if (cell!=null){
 	 				Dimension pref=cell.getPreferredSize();
 	 				cell.setBounds(xoffset, ty, cSizes[column], pref.height);
 	 				cell.layout();
 	 				pref.height=cell.getBounds().height;
 	 				rowHeightControl=Math.max(pref.height,rowHeightControl);
 	 			}
 	 			xoffset+=cSizes[column];
 			}
 			debug("ADD ROW HEIGHT:"+rowHeightControl);
 			ty+=rowHeightControl;
 		}
 		
 		debug("TOTAL TABLE HEIGHT-------------:"+ty);
 		// Only the height is set here; the table width is left as it was.
 		bounds.height=ty;
	}
	
	/**
	 * The row must exist.
	 */
	public PTD getCell(int column, int row){
		// The returned cell is null when this row has fewer cells than column.
		return getRow(row).getCell(column);
	}
	
	public int getColumnCount(){
		int clc=0;
		for (PHTMLElement e : children){
			if (e instanceof PTR){
				clc=Math.max(((PTR)e).getCellCount(), clc);
			}
			else if (e instanceof PTBody){
				clc=Math.max(clc,((PTBody)e).getColumnCount());
			}
			else if (e instanceof PTHead){
				clc=Math.max(clc,((PTHead)e).getColumnCount());
			}
		}
		return clc;
	}
	
	/**
	 * Rows are flattened in child order: a direct PTR counts as one row, and a section counts as
	 * its row count. For example, a head of 1 row followed by a body of 3 resolves row 2 to body
	 * row 1. Null is returned past the total.
	 */
	public PTR getRow(int row){
		int rlc=0;
		for (PHTMLElement e : children){
			if (e instanceof PTR){
				if (rlc==row){
					return ((PTR)e);
				}
				rlc++;
			}
			else if (e instanceof PTBody){
				PTBody b=((PTBody)e);
				int c=b.getRowCount();
				if (rlc+c>row){
					return b.getRow(row-rlc);
				}
				else{
					rlc+=c;
				}
			}
			else if (e instanceof PTHead){
				PTHead b=((PTHead)e);
				int c=b.getRowCount();
				if (rlc+c>row){
					return b.getRow((row-rlc));
				}
				else{
					rlc+=c;
				}
			}
		}
		return null;
	}
	
	/**
	 * Adds up direct rows and the rows of every head and body section.
	 */
	public int getRowCount(){
		int ttl=0;
		for (PHTMLElement e : children){
			if (e instanceof PTR){
				ttl++;
			}
			else if (e instanceof PTBody){
				ttl+=((PTBody)e).getRowCount();
			}
			else if (e instanceof PTHead){
				ttl+=((PTHead)e).getRowCount();
			}
		}
		return ttl;
	}
	private static void print(String text) {	} 
	private static void debug(String text) {	} 
	private static void warn(String text) { _ag_out(text); } 
	private static void _ag_out(String text) {
		// Indents the message by the current stack depth minus one, so messages from deeper calls
		// are printed further right.
		int depth=Thread.currentThread().getStackTrace().length-1;
		StringBuilder sb=new StringBuilder();
		for (int i=0; i<depth; i++){
		  sb.append(' ');
		}
		sb.append(text);
		System.out.println(sb);
	}
}
