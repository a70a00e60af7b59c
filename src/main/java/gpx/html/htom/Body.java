package gpx.html.htom;

/**
 * Document body; each add method appends at the end and returns what it added.
 */
public class Body extends HTMLBlock {

	/**
	 * addHeading("errors:", 2) adds an h2.
	 */
	public HTMLElement addHeading(String text, int level) {
		HTMLElement heading = new HTMLElement("h" + level);
		heading.addText(text);
		add(heading);
		return heading;
	}

	public A addLink(String href, String target, String text) {
		A link = new A(href, target, text);
		add(link);
		return link;
	}

	public P addParagraph() {
		P p = new P();
		add(p);
		return p;
	}

	public P addParagraph(String text) {
		P p = addParagraph();
		p.addText(text);
		return p;
	}

	public Table addTable() {
		Table table = new Table();
		add(table);
		return table;
	}
}
