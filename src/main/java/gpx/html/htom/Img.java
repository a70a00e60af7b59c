package gpx.html.htom;

/**
 * Image; each accessor gives its attribute's value, or null when it is not set.
 */
public class Img extends HTMLElement {

	public Img(String source) {
		addAttribute("src", source);
	}

	public String source() {
		return attributeValue("src");
	}

	public String width() {
		return attributeValue("width");
	}

	public String height() {
		return attributeValue("height");
	}
}
