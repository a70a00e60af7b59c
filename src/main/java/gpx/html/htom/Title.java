package gpx.html.htom;

/**
 * Document title, shown by the browser rather than in the page.
 */
public class Title extends HTMLElement {

	public Title(String text) {
		addText(text);
	}
}
