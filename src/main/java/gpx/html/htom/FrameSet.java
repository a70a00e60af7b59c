package gpx.html.htom;

/**
 * Frame set; frames and nested sets are laid out in the order they are added, along the columns
 * or rows set.
 */
public class FrameSet extends HTMLElement {

	/**
	 * Column widths, such as "20%,80%".
	 */
	public void setColumns(String columns) {
		addAttribute("cols", columns);
	}

	public void setRows(String rows) {
		addAttribute("rows", rows);
	}

	public FrameSet addFrameSet() {
		FrameSet set = new FrameSet();
		add(set);
		return set;
	}

	/**
	 * A frame that links target by its name and first shows source.
	 */
	public HTMLElement addFrame(String name, String source) {
		HTMLElement frame = addFrame(name);
		frame.addAttribute("src", source);
		return frame;
	}

	/**
	 * An empty frame, filled when a link targets its name.
	 */
	public HTMLElement addFrame(String name) {
		HTMLElement frame = new HTMLElement("frame");
		frame.addAttribute("name", name);
		add(frame);
		return frame;
	}

	/**
	 * What browsers without frames show. It holds text, because browsers read an empty
	 * <noframes/> as an opening tag and hide the rest of the page in it.
	 */
	public HTMLElement addNoFrames() {
		HTMLElement noFrames = new HTMLElement("noframes");
		noFrames.addText("this page needs frames");
		add(noFrames);
		return noFrames;
	}
}
