/*
 * Builds a ticket as a list of lines. Fragments gather into a pending line, which addLine,
 * addRuler and addBreak add to the ticket before adding their own line.
 */
package gpf.print.ticket;

import java.util.ArrayList;

public class Ticket extends ArrayList<Line> {

	private static final long serialVersionUID = 0L;
	public static final String RULER = "---";
	protected Line buffer;

	public Run addFragment(Object...os){
		Run r = new Run(os);
		if(buffer == null)
			buffer = new Line();
		buffer.add(r);
		return r;
	}

	public Line addLine(Object...os){
		if(buffer != null)
			addBreak();
		Line l = new Line(os);
		add(l);
		return l;
	}

	public Line addRuler(){
		if(buffer != null)
			addBreak();
		// The ruler is a centered RULER line, which HTMLTicketFormat draws as a horizontal rule.
		return addLine(RULER,Align.CENTER);
	}

	public Line addBreak(){
		// With nothing pending, a break appends an empty line, giving a blank row.
		if(buffer == null)
			return addLine();
		Line l = buffer;
		add(l);
		buffer = null;
		return l;
	}

	public Run addSpaces(int n){
		String s = "";
		for(int i=0;i<n;++i)
			s += " ";
		return addFragment(s);
	}
}
