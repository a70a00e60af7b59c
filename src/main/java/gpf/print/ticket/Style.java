/*
 * Text decorations, each naming the HTML tag that wraps styled text.
 */
package gpf.print.ticket;

public enum Style {

	BOLD("b"),CROSSED("s"),ITALIC("i");
	
	private String htmlValue;

	Style(String htmlValue){
		this.htmlValue = htmlValue;
	}
	public String htmlValue() {
		return htmlValue;
	}

}
