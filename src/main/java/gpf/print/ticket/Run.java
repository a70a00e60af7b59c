/*
 * Holds one piece of ticket text with an optional alignment, font size and list of styles, built
 * from a mixed argument list. Each argument is sorted by its type: text and numbers are appended
 * to the buffer, and styles are collected in order. An Align or FontSize replaces any earlier one.
 */
package gpf.print.ticket;

import java.util.ArrayList;
import java.util.List;

public class Run {

	protected StringBuilder buffer;
	protected Align align = null;
	public Align getAlign() {return align;}
	public void setAlign(Align align) {this.align = align;}
	protected FontSize fontSize = null;
	protected List<Style> style; 
	
	public FontSize getFontSize() {return fontSize;}
	public void setFontSize(FontSize fontSize) {this.fontSize = fontSize;}
	public List<Style> getStyle() {return style;}

	public Run(Object...os){
		for(Object o:os)
			addObject(o);
	}

	/**
	 * Objects of other types, and null, are ignored; Float and Integer are appended in their
	 * toString form, so 2.5f becomes "2.5".
	 */
	public void addObject(Object o){
		if(o instanceof String)
			addString((String)o);
		if(o instanceof Float)
			addString(Float.toString((Float)o));
		if(o instanceof Integer)
			addString(Integer.toString((Integer)o));
		else if(o instanceof Style)
			addStyle((Style)o);
		else if(o instanceof Align)
			align = (Align)o;
		else if(o instanceof FontSize)
			fontSize = (FontSize)o;
	}

	public void addString(String s){
		if(buffer == null)
			buffer = new StringBuilder();
		buffer.append(s);
	}
	
	public void addStyle(Style s){
		if(style == null)
			style = new ArrayList<Style>();
		style.add(s);
	}
	/**
	 * A run that never received text yields an empty string, so callers need no null check.
	 */
	public String getText() {
		if(buffer == null)
			return "";
		return buffer.toString();
	}



}
