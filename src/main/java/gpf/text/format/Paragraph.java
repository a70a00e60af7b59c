package gpf.text.format;

/**
 * we provide a specialist node to format paragraphs where the grammar is not known.
 * <p/>
 * indeed, this won't format the way NLP does.
 * it just wraps the irreducible sentences in brackets like "[ ... ]"
 */
public class Paragraph extends AbstractTextNode {
	/**
	 * tracks the current contents.
	 */
	public StringBuffer content;

	/**
	 * adds this string to the end of the content so far
	 * @param text to add.
	 */
	public void add(String text) {
		// content exists only after the first add, or after trimWhitespace, which creates it empty.
		if (content == null) {
			content = new StringBuffer();
		}
		content.append(text);
	}

	/**
	 * remove all whitespace at head or tail
	 */
	public void trimWhitespace() {
		if (content == null) {
			content = new StringBuffer();
		}
		int length = content.length();
		if (length == 0) {
			return;
		}

		// Both loops stop one character short, so an all-whitespace buffer keeps one character: "
		// " becomes " ".
		int start = 0, end = length;

		/* go from the end to the start */
		while (Character.isWhitespace(content.charAt(end - 1)) && end > 1) {
			--end;
		}

		/* now up to the end leaving one bit */
		while (Character.isWhitespace(content.charAt(start)) && start < end - 1) {
			++start;
		}

		/* now actually delete */
		content.delete(end, length);
		// The tail is cut first so that end is still a valid index. Cutting the head afterwards
		// does not disturb it.
		content.delete(0, start);
	}

	@Override
	public String format(int max, int position) {
		// format decorates a copy of content, so a second call starts from the same text.
		trimWhitespace();
		StringBuffer result = new StringBuffer(content);

		/* are there multiple lines? */
		if (hasMultipleLines()) {
			/* yes, put a bullet point in and tab */
			result.insert(0, "| ");
			// indent inserts after every \n, so each following line gets the tabs and the bar.
			Utilities.indent(result, Utilities.getTabs(position) + "| ");
		} else {
			result.insert(0, "[");
			result.append("]");
		}

		return (result.toString());
	}

	/**
	 * @return iff there is more than one line.
	 */
	public boolean hasMultipleLines() {
		return (content.indexOf("\n") != -1);
	}
}
