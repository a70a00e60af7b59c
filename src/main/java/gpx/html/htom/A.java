package gpx.html.htom;

/**
 * Link; the target names the frame that opens it.
 */
public class A extends HTMLElement {

	public A() {}

	public A(String href, String target, String text) {
		setHref(href);
		setTarget(target);
		addText(text);
	}

	public void setHref(String href) {
		addAttribute("href", href);
	}

	public void setTarget(String target) {
		addAttribute("target", target);
	}
}
