package gpf.text.format;

/**
 * We have some methods common to all text nodes i.e., format(int).
 */
public abstract class AbstractTextNode implements TextNode {
	/**
	 * simplest format - only max width assumed relevant.
	 * @param max the maximum number of characters allowed per line (guide).
	 * @return the string that denotes this node in a human-readable format.
	 */
	@Override
	public String format(int max) {
		// Position 0 is the root level, which gets no tabs.
		return format(max, 0);
	}

	/**
	 * simplest format - both node position and max width assumed irrelevant.
	 * @return the string that denotes this node in a human-readable format with a default width.
	 */
	@Override
	public String format() {
		// The default is a 120-character width at root depth.
		return format(120, 0);
	}
}
