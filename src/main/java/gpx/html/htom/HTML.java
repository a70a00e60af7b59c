package gpx.html.htom;

/**
 * Root of a page: a head with the title and style sheet, then a body or a frame set. The body
 * is made on the first getBody, so a frame set page has none.
 */
public class HTML extends HTMLElement {

	protected Head head;
	protected Body body;

	public HTML() {
		head = new Head();
		add(head);
	}

	public HTML(String title) {
		this();
		head.add(new Title(title));
	}

	/**
	 * styleFile is the style sheet's path from the page, such as "../s.css".
	 */
	public HTML(String title, String styleFile) {
		this(title);
		HTMLElement link = new HTMLElement("link");
		link.addAttribute("rel", "stylesheet");
		link.addAttribute("type", "text/css");
		link.addAttribute("href", styleFile);
		head.add(link);
	}

	public Body getBody() {
		if (body == null) {
			body = new Body();
			add(body);
		}
		return body;
	}

	public FrameSet addFrameSet() {
		FrameSet set = new FrameSet();
		add(set);
		return set;
	}
}
