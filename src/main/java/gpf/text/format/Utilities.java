package gpf.text.format;

/**
 * some core utilities for text-formatting
 */
public class Utilities {
	/**
	 * <p> assume that 'node' [whose text we're given] is at the given depth in the hierarchy. </p>
	 * @param text to tabulate
	 * @param depth within the hierarchy.
	 * @return a properly tabulated result.
	 */
	public static String tabulate(String text, int depth) {
		// split drops trailing empty strings, so a final newline adds no extra line. Every output
		// line ends in \n: "a\nb" at depth 1 gives "\ta\n\tb\n".
		String[] lines = text.split("\n");
		String prefix = getTabs(depth);

		StringBuffer out = new StringBuffer();
		for (String line : lines) {
			out.append(prefix + line + "\n");
		}

		return (out.toString());
	}

	/**
	 * adds the prefix to the start of each line, like tabulate() but doesnt assume you're plain text.
	 * every line, the first one included, is preceded by a newline.
	 * @param text to write out - multiple lines.
	 * @param prefix to write in front of each line.
	 * @return the properly tabulated result.
	 */
	public static String prefixLines(String text, String prefix) {
		// The output starts with a newline and has none at the end: "a\nb" with prefix "> " gives
		// "\n> a\n> b".
		String[] lines = text.split("\\n");

		StringBuffer out = new StringBuffer();
		for (String line : lines) {
			out.append("\n" + prefix + line);
		}

		return (out.toString());
	}

	/**
	 * adds the indent after each newline found in the region [start, end).
	 * @param start index to start search from.
	 * @param end these lies outside the search area.
	 * @param indent over all lines.
	 * @param text to emend.
	 */
	public static void indent(StringBuffer text, int start, int end, String indent) {
		// The loop walks backwards so that inserts do not shift indices still to be visited. Text
		// before the first newline gets no indent.
		for (int index = end - 1; index >= start; --index) {
			if ((text.charAt(index)) == '\n') {
				text.insert(index + 1, indent);
			}
		}
	}

	/**
	 * add to all
	 * @param text to add to
	 * @param indent to add in
	 */
	public static void indent(StringBuffer text, String indent) {
		indent(text, 0, text.length(), indent);
	}

	/**
	 * required to get the right depth for give position in the hierarchy.
	 * @param depth - the number of nodes in the hierarchy above this one.
	 * @return as many tabs as the depth asks for!
	 */
	public static String getTabs(int depth) {
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < depth; ++i) {
			// A depth of zero or less gives an empty string.
			buff.append("\t");
		}
		return (buff.toString());
	}
}
