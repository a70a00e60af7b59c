package gpx.html.htom;

/**
 * An element that holds text and inline content; each add method appends at the end.
 */
public class HTMLBlock extends HTMLElement {

	public Br addBreak() {
		Br br = new Br();
		add(br);
		return br;
	}

	public Img addImage(String source) {
		Img img = new Img(source);
		add(img);
		return img;
	}
}
