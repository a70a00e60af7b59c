package gpx.html.htom;

import org.dom4j.tree.DefaultElement;

/**
 * Base of the HTML object model. Each element is a dom4j element, so a page is written like any
 * other XML element. The tag is the simple class name in lower case: TBody gives "tbody".
 */
public class HTMLElement extends DefaultElement {

	protected HTMLElement() {
		super("html");
		setName(getClass().getSimpleName().toLowerCase());
	}

	/**
	 * An element with a tag that has no class of its own, such as "h2" or "frame".
	 */
	protected HTMLElement(String name) {
		super(name);
	}
}
