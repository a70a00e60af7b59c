package gpx.html;

/**
 * Static helpers that write HTML as strings.
 */
public class HTML {

	/**
	 * Escapes the characters HTML reserves and turns each line break into a br tag: "a<b\nc"
	 * gives "a&lt;b<br>\nc".
	 */
	public static String textToHTML(String text) {
		return escape(text).replace("\n", "<br>\n");
	}

	/**
	 * header("a", 2) gives "<h2>a</h2>"; the text is taken as HTML already.
	 */
	public static String header(String html, int level) {
		return "<h" + level + ">" + html + "</h" + level + ">";
	}

	/**
	 * An opening tag with the given attributes, as written by attribute: tag("img",
	 * attribute("src", "a.gif")) gives "<img src=\"a.gif\">".
	 */
	public static String tag(String name, String attributes) {
		return "<" + name + attributes + ">";
	}

	/**
	 * An attribute with a leading space, its value quoted and escaped: attribute("alt", "a\"b")
	 * gives " alt=\"a&quot;b\"".
	 */
	public static String attribute(String name, String value) {
		return " " + name + "=\"" + escape(value) + "\"";
	}

	protected static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
