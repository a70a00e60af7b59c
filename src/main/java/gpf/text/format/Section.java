package gpf.text.format;

import java.util.ArrayList;

/**
 * we provide a poor-man's pretty-printer.
 * we can bracket subsections with {} and tabulate everything that's not to go on the same line.
 * we can decide to trigger extra newlines at the bracket positions, also.
 */
public class Section extends AbstractTextNode {
	/**
	 * A null header or footer is simply left out of the output.
	 */
	public StringBuffer header;
	public StringBuffer footer;
	/**
	 * Null until the first add, and format() uses that to pick the layout.
	 */
	public ArrayList<TextNode> children;

	/**
	 * default values for newlines or spaces to end with - user-configurable currently NOT.
	 */
	public static final char NEW_LINE = '\n', SPACE = ' ', TAB = '\t';

	/**
	 * add this new child.
	 * @param text to add.
	 */
	public void add(TextNode text) {
		if (children == null) {
			children = new ArrayList<TextNode>();
		}
		children.add(text);
	}

	/** @see AbstractTextNode#format */
	@Override
	public String format(int max, int position) {
		if (children == null) {
			return formatWithoutChildren(max, position);
		}

		// Only the compact layout is used here; formatOptimisedWithChildren runs only when called
		// directly.
		return formatCompactWithChildren(max, position);
	}

	/**
	 * allocates spaces/nl on a per-child basis -
	 * we output every child (unless its too wide)
	 * and assign nl to the headers if there's space.
	 * @param max to fit on
	 * @param depth how deep we are for tabulation.
	 * @return the formatted string that fills the bill.
	 */
	public String formatOptimisedWithChildren(int max, int depth) {
		String[] childStrings = new String[children.size()];
		boolean hadTabs = false;

		int index = 0;
		for (TextNode tn : children) {
			childStrings[index] = tn.format(max, depth + 1);
			// wasTabulated reads the first character, so a child that formats to an empty string
			// counts as not tabulated.
			hadTabs = (wasTabulated(childStrings[index]) || hadTabs);
			++index;
		}

		String headerString = null, footerString = null;

		if (header != null) {
			headerString = header.toString();
		}

		if (footer != null) {
			footerString = footer.toString();
		}

		Span span = Span.ALL;

		/* might not be part of the span of all, but it is now !*/
		/* first the length of the children */
		int len = childStrings.length;
		// len starts at the child count to allow one separator per child: children "ab" and "cde"
		// give 2 + 5 = 7.
		for (String s : childStrings) {
			len += s.length();
		}

		if (len > max) {
			/* can't span anything - neither children nor all of node. */
			span = Span.NONE;
		} else {
			// The header and footer are counted only once the children alone fit within max.
			if (headerString != null) {
				len += headerString.length();
			}

			if (footerString != null) {
				len += footerString.length();
			}

			if (len > max) {
				/* if we can have the children in, but not the +header/footer*/
				span = Span.CHILDREN;
			}
		}

		/* children that had tabulated content can't be spanned either */
		if (hadTabs) {
			// A tabulated child overrides the width check and puts every child on its own line.
			span = Span.NONE;
		}

		char headerSep = SPACE;
		char childSep = SPACE;

		switch (span) {
			case CHILDREN:
				headerSep = NEW_LINE;
				break;

			case NONE:
				headerSep = NEW_LINE;
				childSep = NEW_LINE;
				break;

			default:
			case ALL:
				/* keep both as spaces. */
				break;
		}

		StringBuffer out = new StringBuffer();

		/* output the header (possibly with prefix) */
		if (headerString != null) {
			// With span ALL the header stays inline, so it gets no indent.
			if (span != Span.ALL) {
				out.append(Utilities.getTabs(depth));
			}

			out.append(headerString + headerSep);
		}

		/* process the children - this is decided on the fly for each child, but according to the overall span */
		String childPrefix = null;

		if (span != Span.ALL) {
			childPrefix = Utilities.getTabs(depth + 1);
		}

		if (span == Span.CHILDREN) {
			// With CHILDREN, all children share one line indented one level below the header.
			out.append(childPrefix);
		}

		int childCount = childStrings.length;
		for (int ii = 0; ii < childCount; ++ii) {
			// A tabulated child already carries its own indent, so no prefix is added.
			if (!wasTabulated(childStrings[ii]) && span == Span.NONE) {
				out.append(childPrefix);
			}

			out.append(childStrings[ii]);

			/* don't put a sep after the final child. let the footer decide that */
			if (ii < childCount - 1) {
				out.append(childSep);
			}
		}

		/* now the tail (again follows its head if allowed) */
		if (footerString != null) {
			// The footer reuses headerSep, so it sits on its own line unless span is ALL.
			out.append(headerSep);

			if (span != Span.ALL) {
				out.append(Utilities.getTabs(depth));
			}
			out.append(footerString);
		}

		return (out.toString());
	}

	/**
	 * <p> add all the children to {} and assign a new line if we aren't spanning</p>
	 * @param max maximum characters to output.
	 * @param depth how indented we are.
	 * @return the formatted string.
	 */
	public String formatCompactWithChildren(int max, int depth) {
		String[] childStrings = new String[children.size()];
		boolean hadTabs = false, hadMultilines = false;

		int ix = 0;
		for (TextNode tn : children) {
			childStrings[ix] = tn.format(max, depth + 1);
			hadTabs = (wasTabulated(childStrings[ix]) || hadTabs);
			// Unlike the optimised layout, any child containing a newline also forces NONE.
			hadMultilines = (isMultilines(childStrings[ix]) || hadMultilines);
			++ix;
		}

		String headerString = null, footerString = null;

		if (header != null) {
			headerString = header.toString();
		}

		if (footer != null) {
			footerString = footer.toString();
		}

		Span span = Span.ALL;

		/* might not be part of the span of all, but it is now !*/
		/* first the length of the children */
		int len = childStrings.length;
		for (String s : childStrings) {
			len += s.length();
		}

		if (len > max) {
			/* can't span anything - neither children nor all of node. */
			span = Span.NONE;
		} else {
			if (headerString != null) {
				len += headerString.length();
			}

			if (footerString != null) {
				len += footerString.length();
			}

			if (len > max) {
				/* if we can have the children in, but not the +header/footer*/
				span = Span.CHILDREN;
			}
		}

		/* children that had tabulated content can't be spanned either */
		if (hadTabs || hadMultilines) {
			span = Span.NONE;
		}

		char headerSep = SPACE;
		char childSep = SPACE;

		switch (span) {
			case CHILDREN:
				headerSep = NEW_LINE;
				break;

			case NONE:
				headerSep = NEW_LINE;
				childSep = NEW_LINE;
				break;

			default:
			case ALL:
				/* keep both as spaces. */
				break;
		}

		StringBuffer out = new StringBuffer();

		/* output the header (possibly with prefix) */
		if (headerString != null) {
			if (span != Span.ALL) {
				out.append(Utilities.getTabs(depth));
			}

			out.append(headerString + headerSep);
		}

		/* process the children according to the overall span */
		String childPrefix = null;

		if (span != Span.ALL) {
			childPrefix = Utilities.getTabs(depth + 1);
		}

		if (span == Span.CHILDREN) {
			out.append(childPrefix);
		}

		// Braces are added only when the children share one line.
		if (span != Span.NONE) {
			/* put { and } around the whole thing */
			out.append("{");

			int chCount = childStrings.length;
			for (int j = 0; j < chCount; ++j) {
				out.append(childStrings[j]);

				/* don't put a sep after the final child. let the footer decide that */
				if (j < chCount - 1) {
					out.append(childSep);
				}
			}

			out.append("}");
		} else {
			// keep adding and reseting a line.
			StringBuffer line = new StringBuffer();
			// Non-tabulated children are packed greedily into line, which is flushed before a
			// child that would pass max. With max 10, "abcd" plus a space is 5, and adding "efgh"
			// makes 9, so both share a line. A child wider than max still gets its own line, over
			// max.
			int chCount = childStrings.length;

			for (int j = 0; j < chCount; ++j) {
				/* if tabulated - empty the line and output this one instead*/
				if (wasTabulated(childStrings[j])) {
					// flush the current line (if any)
					flushLine(line, childPrefix, true, out);
					// A tabulated child is never joined to line. Whatever is pending is written
					// first.
					out.append(childStrings[j]);

					/* the next one goes on the new line */
					if (j < chCount - 1) {
						// There is no newline after the last child; the footer's headerSep
						// supplies the break.
						out.append(NEW_LINE);
					}
				} else {
					/* will doing this exceed max allowance? */
					if (line.length() + childStrings[j].length() > max) {
						/* move onto new line (ALWAYS) */
						flushLine(line, childPrefix, true, out);
					}

					/* regardless, add the thing on to the right */
					line.append(childStrings[j]);
					if (j < chCount - 1) {
						// A line flushed because of overflow keeps this trailing space.
						line.append(SPACE);
					}
				}
			}

			/* flush anything remaining into the sub-buff */
			flushLine(line, childPrefix, false, out);
		}

		/* now the tail (again follows its head if allowed) */
		if (footerString != null) {
			out.append(headerSep);

			if (span != Span.ALL) {
				out.append(Utilities.getTabs(depth));
			}
			out.append(footerString);
		}

		return (out.toString());
	}

	/**
	 * formats when there are no children (still needs header and footer).
	 * @param max available space.
	 * @param depth level below root node.
	 * @return only the header + footer, respecting their order.
	 */
	public String formatWithoutChildren(int max, int depth) {
		// we ignore max and depth here as no children => no tabs.
		StringBuffer buffer = new StringBuffer();
		// The header and footer are joined with nothing between them, and max and depth are
		// unused.
		if (header != null) {
			buffer.append(header);
		}

		if (footer != null) {
			buffer.append(footer);
		}

		return (buffer.toString());
	}

	/**
	 * Flush what's on the line buffer into the out buffer.
	 * @param line to empty
	 * @param prefix to put at the head of the line when writing to out.
	 * @param endWithNewLine flag for whether to start a new line after this. 
	 * @param out stream to write the line into.
	 */
	public void flushLine(StringBuffer line, String prefix, boolean endWithNewLine, StringBuffer out) {
		// don't flush out nothing <nl>
		if (line.length() == 0) {
			// An empty line writes nothing at all: no prefix and no newline.
			return;
		}

		out.append(prefix);
		out.append(line);
		if (endWithNewLine) {
			out.append(NEW_LINE);
		}
		// Clears line so the same buffer is reused for the next row.
		line.setLength(0);
	}

	/**
	 * we went into tabulation if the first char is a tab! Yay.
	 * @param string whose first char we search
	 * @return true iff it's a tab *1st char only*, not in middle.
	 */
	public boolean wasTabulated(String string) {
		// An empty string is not tabulated.
		return string.length() > 0 && string.charAt(0) == TAB;
	}

	/** 
	 * @param string to test
	 * @return true iff it contains a newline character.
	 */
	public boolean isMultilines(String string) {
		return string.indexOf(NEW_LINE) != -1;
	}

	/** 
	 * simple enumeration for node spanning width options.
	 */
	public enum Span {
		/**
		 * ALL keeps everything on one line. CHILDREN puts the header and footer on their own lines
		 * around one line of children. NONE gives every child its own line.
		 */
		ALL,
		CHILDREN,
		NONE
	}
}
