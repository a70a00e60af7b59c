/*
 * A ticket row: an ordered list of runs, seeded with one run built from the constructor arguments.
 */
package gpf.print.ticket;

import java.util.ArrayList;

public class Line extends ArrayList<Run>{

	protected Align align = Align.LEADING;
	
	private static final long serialVersionUID = 0L;

	public Align getAlign() {return align;}
	public void setAlign(Align align) {this.align = align;}

	public Line(Object...os){
		add(new Run(os));
	}

}
