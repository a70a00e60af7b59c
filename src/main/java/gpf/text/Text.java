package gpf.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * general simple text utilities.
 */
@Deprecated
public class Text {
	/**
	 * returns the array of line offsets - 0 followed by the position of each line break.
	 * <p>
	 * 0 is always first.
	 * </p>
	 *
	 * @param inStr the string to parse for newlines.
	 * @return the offsets of the line breaks in the string, after a leading 0.
	 */
	public static int[] lineOffsets(String inStr) {
		// noBreaks stays true only when the string holds neither \n nor \f, in which case the
		// result is just {0}.
		boolean noBreaks = true;
		if ((inStr.indexOf("\n")) != -1) {
			noBreaks = false;
		}

		if ((inStr.indexOf("\f")) != -1) {
			noBreaks = false;
		}

		if (noBreaks) {
			return new int[]
				{
					0
				};
		}

		/* go through getting the offsets of all the newlines */
		ArrayList offsets = new ArrayList();
		int prevOffset = 0;
		int offset = 0;
		offsets.add(new Integer(0));
		while (offset != -1) {
			offset = nextBreak(inStr, prevOffset);

			if (offset != -1) {
				offsets.add(new Integer(offset));
				// Step past the break just found so the next search does not find it again.
				prevOffset = offset + 1;
			}
		}

		int[] out = new int[offsets.size()];
		int index = 0;
		for (Iterator it = offsets.iterator(); it.hasNext();) {
			int next = ((Integer) it.next()).intValue();
			out[index++] = next;
		}

		return out;
	}

	public static int[] search(String exp, String lookFor) {
		// Delimiters are returned as tokens so that "\n" can count lines. A \f splits tokens but
		// does not advance lineno.
		StringTokenizer th = new StringTokenizer(exp, "\f\n", true);

		ArrayList positions = new ArrayList();
		int lineno = 0;
		System.out.print("\n0|");
		while (th.hasMoreTokens()) {
			String word = th.nextToken();
			if (!word.equals("\n")) {
				if ((word.indexOf(lookFor)) != -1) {
					// Matching is per token, so a line split by \f can record the same lineno more
					// than once. An empty line yields no token and is never recorded.
					positions.add(new Integer(lineno));
				}
			} else {
				++lineno;
			}
		}

		int[] out = new int[positions.size()];
		int index = 0;
		Iterator it;
		for (it = positions.iterator();
				it.hasNext();) {
			int next = ((Integer) it.next()).intValue();
			out[index++] = next;
		}

		return out;
	}

	public static int lineCount(String exp) {
		int prevOffset = 0;
		// Starts at 1, so a string with no breaks counts as one line. This uses the same scan as
		// lineOffsets, so the result equals lineOffsets(exp).length.
		int nolines = 1;
		int offset = 0;
		while (offset != -1) {
			offset = nextBreak(exp, prevOffset);

			if (offset != -1) {
				++nolines;
				prevOffset = offset + 1;
			}
		}

		return (nolines);
	}

	// the nearer of the next \n and the next \f at or after from, or -1
	private static int nextBreak(String s, int from) {
		int offset = s.indexOf("\n", from);
		int ff = s.indexOf("\f", from);
		return offset == -1 || (ff != -1 && ff < offset) ? ff : offset;
	}
}
