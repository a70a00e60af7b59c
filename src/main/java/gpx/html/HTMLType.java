package gpx.html;

/**
 * One constant per class of the HTML object model (gpx.html.htom), named as the class, so that
 * valueOf(element.getClass().getSimpleName()) gives an element's type. A breaking type starts
 * and ends a row of its own when laid out; an invisible one takes no room.
 */
public enum HTMLType {
	A(false, true),
	Body(true, true),
	Br(true, false),
	FrameSet(true, true),
	HTML(true, true),
	Head(true, false),
	Hr(true, true),
	Img(false, true),
	P(true, true),
	Table(true, true),
	TBody(true, true),
	TD(false, true),
	Text(false, true),
	TFoot(true, true),
	THead(true, true),
	Title(true, false),
	TR(true, true);

	protected final boolean breaking;
	protected final boolean visible;

	HTMLType(boolean breaking, boolean visible) {
		this.breaking = breaking;
		this.visible = visible;
	}

	public boolean isBreaking() {
		return breaking;
	}

	public boolean isVisible() {
		return visible;
	}
}
