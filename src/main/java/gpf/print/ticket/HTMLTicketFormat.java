/*
 * Renders a ticket as an HTML table in a monospaced font, with one row per line. The runs of each
 * line are grouped into left, center and right parts by their alignment. Those parts are then laid
 * out over three columns. The finished document is also written to standard output before it is
 * returned.
 */
package gpf.print.ticket;

import java.util.List;

public class HTMLTicketFormat {

	public static final String BFONT = "<font face='courier'>";
	public static final String NBSP = "&nbsp;";
	public static final String EFONT = "</font>";
	
	public String format(Ticket ticket){
		StringBuilder s = new StringBuilder();
		for(Line l:ticket)
			s.append(format(l));
		// A closing row of 50 non-breaking spaces gives the table a minimum width, since such
		// spaces cannot wrap.
		String spaces = "";
		for(int i=0;i<50;++i)
			spaces += NBSP;
		String trend = "<tr><td>"+spaces+"</td></tr>";
		String r = "<html><body><table>" +
				s.toString() + 
				trend+
				"</table></body></html>\n";
		System.out.println(r);
		return r;
	}
	
	public String format(Line l){
		StringBuilder leading = new StringBuilder(); 
		StringBuilder center = new StringBuilder();
		StringBuilder trailing = new StringBuilder();
		for(Run r:l){
			Align align = r.getAlign();
			// Runs without alignment go left, and LEADING and TRAILING are handled exactly like
			// LEFT and RIGHT.
			if(align == null){
				align = Align.LEFT;
			}
			switch(align){
			case LEFT: leading.append(format(r));break;
			case LEADING: leading.append(format(r));break;
			case CENTER: center.append(format(r));break;
			case RIGHT: trailing.append(format(r));break;
			case TRAILING: trailing.append(format(r));break;
			}
		}
		// Emptiness is judged on formatted output, so an empty run such as the one new Line()
		// holds adds nothing, while an empty run with a font size still counts.
		boolean hasLeft = leading.length() > 0;
		boolean hasCenter = center.length() > 0;
		boolean hasRight = trailing.length() > 0;
		String content = null;
		// Every case fills three columns: a lone part spans all three, and three parts get one
		// cell each. Two parts split 2 and 1, with the wider cell going to center when present and
		// otherwise to left. For example, left plus right gives a left cell of colspan 2 and a
		// right cell.
		if(!hasLeft && !hasCenter && !hasRight){
			content = "<td colspan=3></td>";
		}else if(!hasLeft && !hasCenter && hasRight){
			content = "<td colspan=3 align=right>" + BFONT 
					+ trailing.toString()+EFONT + "</td>";
		}else if(!hasLeft && hasCenter && !hasRight){
			content = "<td colspan=3 align=center>" + BFONT 
					+ center.toString()+EFONT + "</td>";
		}else if(!hasLeft && hasCenter && hasRight){
			content = "<td colspan=2 align=center>" + BFONT 
					+ center.toString()+EFONT
					+ "</td>"
					+ "<td align=right>" + BFONT 
					+ trailing.toString()+EFONT + "</td>";
		}else if(hasLeft && !hasCenter && !hasRight){
			content = "<td colspan=3 align=left>" + BFONT 
					+ leading.toString()+EFONT + "</td>";
		}else if(hasLeft && !hasCenter && hasRight){
			content = "<td align=left colspan=2>" + BFONT 
					+ leading.toString()+EFONT
					+ "</td>"
					+ "<td align=right>" + BFONT 
					+ trailing.toString()+EFONT + "</td>";
		}else if(hasLeft && hasCenter && !hasRight){
			content = "<td align=left>" + BFONT + leading.toString()+EFONT + "</td>";
			content += "<td align=center colspan=2>" + BFONT + center.toString()+EFONT + "</td>";
		}else if(hasLeft && hasCenter && hasRight){
			content = "<td align=left>" + BFONT + leading.toString()+EFONT + "</td>";
			content += "<td align=center>" + BFONT + center.toString()+EFONT + "</td>";
			content += "<td align=right>" + BFONT + trailing.toString()+EFONT + "</td>";
		}
		// a centered ruler line is rendered as a horizontal rule
		if(content.equals("<td colspan=3 align=center>"+BFONT+Ticket.RULER+EFONT+"</td>"))
			content = "<td colspan=3>"+"<hr>"+"</td>";
		return "<tr>"+content+"</tr>"+"\n";
	}
	/**
	 * Spaces become &nbsp; so padding is not collapsed by HTML. Styles wrap first, in list order,
	 * so the size tag ends up outermost.
	 */
	public String format(Run r){
		String s = r.getText();
		s = s.replaceAll(" ", NBSP);
		List<Style> lstyle = r.getStyle(); 
		if (lstyle != null)
			for(Style style:lstyle)
				s = applyStyle(style, s);
		s = applyFontSize(r.getFontSize(), s);
		return s;
	}
	protected String applyAlign(Align a,String s){
		if(a == null)
			return s;
		return "<div align="+a.htmlValue()+">" + s + "</div>";
	}
	
	/**
	 * A null size leaves the text as is; BIG turns "x" into <font size=6>x</font>.
	 */
	protected String applyFontSize(FontSize f,String s){
		if(f == null)
			return s;
		return "<font size="+f.htmlValue()+">" + s + "</font>";
	}
	
	/**
	 * Builds paired tags from the style's value, so BOLD turns "x" into <b>x</b>.
	 */
	protected String applyStyle(Style style,String s){
		if(style == null)
			return s;
		String v = style.htmlValue();
		return "<"+v+">" + s + "</"+v+">";
	}
	
	public void out(){}
}
