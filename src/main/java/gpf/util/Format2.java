/*
 * Static helpers for building tab-indented text, padding and joining values, and finding line
 * breaks. Every indenting append goes through tabs(), which fills the shared TABS cache on first
 * use and clamps the depth to MAX_TABS. formatBlock uses isEmpty and countPrefixTabs to strip the
 * indentation that all non-blank lines share. The join helpers put the separator only between
 * items. lineOffsets, lineCount and search scan for '\n' and '\f'.
 */
package gpf.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class Format2 {
	public final static int MAX_TABS = 32;
	/**
	 * Stays null until createTabs runs. Afterwards index i holds a string of i tab characters. It
	 * is shared by all callers and is public, so anything that replaces it changes every later
	 * indent.
	 */
	public static String[] TABS = null;
	public final static char LINE_BREAK = '\n';
	public final static String LINE_BREAK_STRING = "\n";
	public final static String EMPTY_STRING = "";
	public final static char OAB = '<';
	public final static char CAB = '>';
	public final static char ODB = '{';
	public final static char ORB = '(';
	public final static char CDB = '}';
	public final static char CRB = ')';
	public final static char SPACE = ' ';
	public final static char OSB = '[';
	public final static char CSB = ']';
	public final static char __ = ' ';
	public final static char TAB = '\t';

	/**
	 * Writes the indentation, then the value, then '\n'. Only the start of the value is indented,
	 * so line breaks inside a String argument are not followed by tabs.
	 */
	public static void appendln(char c, StringBuffer buffer, int tabs) {
		buffer.append(tabs(tabs));
		buffer.append(c);
		buffer.append(LINE_BREAK);
	}

	public static void appendln(char c, StringBuilder builder, int tabs) {
		builder.append(tabs(tabs));
		builder.append(c);
		builder.append(LINE_BREAK);
	}

	public static void appendln(String str, StringBuffer buffer, int tabs) {
		buffer.append(tabs(tabs));
		buffer.append(str);
		buffer.append(LINE_BREAK);
	}

	public static void appendln(String str, StringBuilder builder, int tabs) {
		builder.append(tabs(tabs));
		builder.append(str);
		builder.append(LINE_BREAK);
	}

	/**
	 * Same as appendln but without the trailing break, so the caller can keep writing on the same
	 * line.
	 */
	public static void append(String s, StringBuffer buffer, int tabs) {
		buffer.append(tabs(tabs));
		buffer.append(s);
	}

	public static void append(String s, StringBuilder builder, int tabs) {
		builder.append(tabs(tabs));
		builder.append(s);
	}
	public static void append(char c, StringBuffer buffer, int tabs) {
		buffer.append(tabs(tabs));
		buffer.append(c);
	}

	public static void append(char c, StringBuilder builder, int tabs) {
		builder.append(tabs(tabs));
		builder.append(c);
	}

	/**
	 * Unlike appendln, this indents every line of str by adding the tabs after each '\n'. For
	 * example, "a\nb" with n=1 becomes "\ta\n\tb\n".
	 */
	public static void appendtln(String str, StringBuffer buf, int n) {
		String tabs = tabs(n);
		str = str.replaceAll("\n", "\n" + tabs);
		buf.append(tabs);
		buf.append(str);
		buf.append(LINE_BREAK);
	}

	public static void appendtln(String str, StringBuilder buf, int n) {
		String tabs = tabs(n);
		str = str.replaceAll("\n", "\n" + tabs);
		buf.append(tabs);
		buf.append(str);
		buf.append(LINE_BREAK);
	}
	/**
	 * Allocates MAX_TABS + 1 slots so that TABS[MAX_TABS] exists. Each slot is stored before its
	 * tab is appended, so TABS[0] is "" and TABS[32] has 32 tabs.
	 */
	public static void createTabs() {
		TABS = new String[MAX_TABS + 1];
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < TABS.length; i++) {
			TABS[i] = buffer.toString();
			buffer.append('\t');
		}
	}

	/**
	 * Left-justifies s in exactly c characters. A longer s is cut and a shorter one gets trailing
	 * spaces, so padr("ab", 4) gives "ab  ". Null is treated as "". A negative c makes substring
	 * throw.
	 */
	public static String padr(String s, int c) {
		if(s == null) {
			s = "";
		}
		if (s.length() > c) {
			return s.substring(0, c);
		}
		while (s.length() < c) {
			s = s + ' ';
		}
		return s;
	}

	/**
	 * Right justifies a string in a block of c characters.
	 * 
	 * @param s
	 * @param c
	 * @return right justified s
	 */
	public static String padl(String s, int c) {
		if(s == null) {
			s  = "";
		}
		if (s.length() > c) {
			return s.substring(0, c);
		}
		while (s.length() < c) {
			s = ' ' + s;
		}
		return s;
	}

	/**
	 * Pads Float.toString output the same way as the String version, so a long value is cut:
	 * 3.14159f with c=4 gives "3.14".
	 */
	public static String padl(float f, int c) {
		String s = Float.toString(f);
		if (s.length() > c) {
			return s.substring(0, c);
		}
		while (s.length() < c) {
			s = ' ' + s;
		}
		return s;
	}

	/**
	 * Unlike the float version, a number wider than c is returned whole and never cut: padl(12345,
	 * 3) gives "12345", while padl(7, 3) gives "  7".
	 */
	public static String padl(int n, int c) {
		String s = Integer.toString(n);
		if (s.length() > c) {
			return s;
		}
		while (s.length() < c) {
			s = ' ' + s;
		}
		return s;
	}

	/**
	 * An n above MAX_TABS is printed to stdout and then clamped, so 40 yields 32 tabs. A negative
	 * n is not clamped, and TABS[n] throws.
	 */
	public static String tabs(int n) {
		if (n > MAX_TABS) {
			System.out.println("TAB LIMIT EXCEEDED: " + n);
		}
		if (TABS == null) {
			createTabs();
		}
		n = java.lang.Math.min(n, MAX_TABS);
		return TABS[n];
	}

	/**
	 * Concatenates the arguments only when none is blank by isEmpty. A single null or
	 * whitespace-only argument makes the whole result "", and so does an empty argument list.
	 */
	public static String and(String... args) {
		for (String s : args) {
			if(isEmpty(s) ) {
				return EMPTY_STRING;
			}
		}
		StringBuilder b = new StringBuilder();
		for (String s : args) {
			b.append(s);
		}
		return b.toString();
	}

	/**
	 * Returns the first argument that is not blank by isEmpty, or "" when every argument is blank
	 * or none is given.
	 */
	public static String or(String... args) {
		for (String s : args) {
			if (!isEmpty(s)) {
				return s;
			}
		}
		return EMPTY_STRING;
	}

	/**
	 * Splits on single spaces, so "a  b" gives ["a", "", "b"]. String.split drops trailing empty
	 * strings, but a leading space still produces a leading "".
	 */
	public static String[] parseWords(String s) {
		if (s == null) {
			return new String[0];
		}
		if (s.equals(EMPTY_STRING)) {
			return new String[0];
		}
		if (s.indexOf(' ') == -1) {
			return new String[] { s };
		}
		return s.split(" ");
	}
	/**
	 * Removes the common tab indentation and the blank lines at both ends. A single-line string is
	 * only trimmed, and a null str throws. For example, "\n\t\tif\n\t\t\tx\n" splits into ["",
	 * "\t\tif", "\t\t\tx"], which gives mintabs=2, offset=1 and last=3, and the result is
	 * "if\n\tx".
	 */
	public static String formatBlock(String str) {
		if(str.indexOf(LINE_BREAK) == -1) {
			return str.trim();
		}
		String[] lines = str.split(LINE_BREAK_STRING);
		int mintabs = -1;
		for(int i = 0; i < lines.length;i++) {
			String line = lines[i];
			if(!isEmpty(lines[i])) {
				int x = countPrefixTabs(line);
				if(mintabs == -1) {
					mintabs = x;
				}
				else {
					mintabs = java.lang.Math.min(mintabs, x);
				}
			}
		}
		// No line had content, so nothing is stripped. An all-blank multi-line input then ends up
		// as "".
		if(mintabs == -1) {
			mintabs = 0;
		}
		if(mintabs < 0) {
			System.out.println("ERROR: mintabs negative:\n" + str);
			return str;
		}
		StringBuilder b = new StringBuilder();
		// remove leading empty lines
		int i = 0;
		int n = lines.length;
		int offset = 0;
		int last = n;
		// When this loop ends, offset is the index of the first non-blank line.
		for(i = offset; i < last; i++) {
			if(isEmpty(lines[i])) {
				offset = i + 1;
			}
			else {
				break;
			}
		}
		// Walks back from the end so that last ends one past the final non-blank line.
		for(i = last; i > offset; i--) {
			if(isEmpty(lines[i-1])) {
				last = i -1;
			}
			else {
				break;
			}
		}
		// When only one non-blank line is left, every tab in it is removed, including tabs inside
		// the line, not just the leading ones.
		if(last == offset + 1) {
			String sub = lines[offset];
			sub = sub.replaceAll("\t", "");
			return sub;
		}
		for(i = offset; i < last; i++) {
			if(isEmpty(lines[i])) {
				b.append(LINE_BREAK_STRING);
			}
			else {
				// It is safe to cut mintabs characters here because each non-blank line starts
				// with at least mintabs tabs.
				b.append(lines[i].substring(mintabs));
			}
			if(i < last - 1) {
				b.append(LINE_BREAK);
			}
		}
		return b.toString();
	}
	/**
	 * val stays null for the first item, so the separator is written only between items. [1, 2, 3]
	 * with ", " gives "1, 2, 3", and no items give "". A null item throws when toString is called
	 * on it.
	 */
	public static String formatList(Iterator<?> iterator, String sep) {
		StringBuilder b = new StringBuilder();
		String val = null;
		while (iterator.hasNext()) {
			Object o = iterator.next();
			if (val == null) {
				val = sep;
			} else {
				b.append(val);
			}
			b.append(o.toString());
		}
		return b.toString();

	}

	public static String formatList(Iterable<?> iterable, String sep) {
		StringBuilder b = new StringBuilder();
		String val = null;

		for (Object o : iterable) {
			if (val == null) {
				val = sep;
			} else {
				b.append(val);
			}
			b.append(o.toString());
		}
		return b.toString();
	}

	/**
	 * Uses the same first-item rule as formatList. A null element throws when toString is called
	 * on it.
	 */
	public static String formatArray(Object[] o, String sep) {
		StringBuilder b = new StringBuilder();
		String val = null;
		for (Object item : o) {
			if (val == null) {
				val = sep;
			} else {
				b.append(val);
			}
			b.append(item.toString());
		}
		return b.toString();
	}

	public static String formatArray(float[] o, String sep) {
		StringBuilder b = new StringBuilder();
		String val = null;
		for (float item : o) {
			if (val == null) {
				val = sep;
			} else {
				b.append(val);
			}
			b.append(Float.toString(item));
		}
		return b.toString();
	}

	public static String formatArray(int[] o, String sep) {
		StringBuilder b = new StringBuilder();
		String val = null;
		for (int item : o) {
			if (val == null) {
				val = sep;
			} else {
				b.append(val);
			}
			b.append(Integer.toString(item));
		}
		return b.toString();
	}

	public static String formatArray(double[] o, String sep) {
		StringBuilder b = new StringBuilder();
		String val = null;
		for (double item : o) {
			if (val == null) {
				val = sep;
			} else {
				b.append(val);
			}
			b.append(Double.toString(item));
		}
		return b.toString();
	}

	public static String formatArray(long[] o, String sep) {
		StringBuilder b = new StringBuilder();
		String val = null;
		for (long item : o) {
			if (val == null) {
				val = sep;
			} else {
				b.append(val);
			}
			b.append(Long.toString(item));
		}
		return b.toString();
	}

	public static String formatArray(short[] o, String sep) {
		StringBuilder b = new StringBuilder();
		String val = null;
		for (short item : o) {
			if (val == null) {
				val = sep;
			} else {
				b.append(val);
			}
			b.append(Short.toString(item));
		}
		return b.toString();
	}

	public static String formatArray(byte[] o, String sep) {
		StringBuilder b = new StringBuilder();
		String val = null;
		for (byte item : o) {
			if (val == null) {
				val = sep;
			} else {
				b.append(val);
			}
			b.append(Byte.toString(item));
		}
		return b.toString();
	}

	public static String formatArray(boolean[] o, String sep) {
		StringBuilder b = new StringBuilder();
		String val = null;
		for (boolean item : o) {
			if (val == null) {
				val = sep;
			} else {
				b.append(val);
			}
			b.append(Boolean.toString(item));
		}
		return b.toString();
	}

	/**
	 * Characters are appended directly, so {'a','b'} with "-" gives "a-b".
	 */
	public static String formatArray(char[] o, String sep) {
		StringBuilder b = new StringBuilder();
		String val = null;
		for (char item : o) {
			if (val == null) {
				val = sep;
			} else {
				b.append(val);
			}
			b.append(item);
		}
		return b.toString();
	}

	public static String formatList(Iterable<?> list, char sep) {
		return formatList(list, Character.toString(sep));
	}

	public static String formatList(Iterable<?> iterable, char oab, char sep, char cab) {
		return formatList(iterable, Character.toString(oab), Character.toString(sep), Character.toString(cab));
	}

	/**
	 * The opening and closing strings are written even when there are no items, so an empty list
	 * with "[", ",", "]" gives "[]".
	 */
	public static String formatList(Iterable<?> iterable, String oab, String sep, String cab) {
		StringBuilder b = new StringBuilder();
		b.append(oab);
		String val = null;
		for (Object o : iterable) {
			if (val == null) {
				val = sep;
			} else {
				b.append(val);
			}
			b.append(o.toString());
		}
		b.append(cab);
		return b.toString();
	}

	public static String formatList(Iterator<?> iterator, String oab, String sep, String cab) {
		StringBuilder b = new StringBuilder();
		b.append(oab);
		String val = null;
		while (iterator.hasNext()) {
			Object o = iterator.next();
			if (val == null) {
				val = sep;
			} else {
				b.append(val);
			}
			b.append(o.toString());
		}
		b.append(cab);
		return b.toString();
	}

	/**
	 * first character to upper case
	 * 
	 * @param s
	 * @return
	 */
	public static String ftu(String s) {
		if(s == null) {
			return s;
		}
		if (s.equals(EMPTY_STRING)) {
			return s;
		}
		char c = s.charAt(0);
		// Only the first character is converted, so "name" becomes "Name" and the rest of the
		// string is unchanged.
		return Character.toUpperCase(c) + s.substring(1);
	}

	/**
	 * Counts only leading '\t' characters, so a leading space stops the count. A string made only
	 * of tabs returns its length.
	 */
	public static int countPrefixTabs(String str) {
		int i = 0;
		for(i = 0; i < str.length(); i++) {
			if(str.charAt(i) != '\t') {
				return i;
			}
		}
		return i;
	}
	/**
	 * Tests for blank, not just empty: null, "" and strings made only of whitespace all return
	 * true.
	 */
	public static boolean isEmpty(String str) {
		if(str == null) {
			return true;
		}
		int len = str.length();
		for(int i = 0; i < len; i++) {
			if(!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Computes the offsets of each line in a string. The first offset is 0. An
	 * array of length = lineCount is returned.
	 * 
	 * @param s
	 * @return
	 */
	public static int[] lineOffsets(String s) {
		// Each stored offset after the first 0 is the index of the break character itself. For
		// example, "ab\ncd" gives {0, 2}.
		boolean none = true;
		if (s.indexOf(LINE_BREAK_STRING) != -1) {
			none = false;
		}
		if (s.indexOf("\f") != -1) {
			none = false;
		}
		if (none) {
			return new int[] { 0 };
		}
		List<Integer> offsets = new ArrayList<Integer>();
		int n = 0;
		int p = 0;
		offsets.add(new Integer(0));
		while (n != -1) {
			// '\f' is searched only when no '\n' remains at or after p, so "a\fb\nc" gives {0, 3}.
			n = s.indexOf(LINE_BREAK_STRING, p);
			if (n == -1) {
				n = s.indexOf("\f", p);
			}
			if (n != -1) {
				offsets.add(n);
				p = n + 1;
			}
		}
		int[] table = new int[offsets.size()];
		int i = 0;
		for (int offset : offsets) {
			table[i++] = offset;
		}
		return table;
	}

	/**
	 * return the line count for a string.
	 * 
	 * @return
	 */
	public static int lineCount(String s) {
		// Uses the same scan as lineOffsets, so the count is one plus the number of breaks it
		// finds. An empty string gives 1.
		int n = 0;
		int p = 0;
		int count = 1;
		while (n != -1) {
			n = s.indexOf(LINE_BREAK_STRING, p);
			if (n == -1) {
				n = s.indexOf("\f", p);
			}
			if (n != -1) {
				p = n + 1;
				count++;
			}
		}
		return count;
	}

	/**
	 * The tokenizer returns the delimiters themselves as tokens, but only '\n' advances the
	 * zero-based line number. A '\f' therefore splits a line into tokens without counting a new
	 * line. A match must fall inside a single token, and a line whose tokens match more than once
	 * is added more than once.
	 */
	public static int[] search(String s, String search) {
		StringTokenizer t = new StringTokenizer(s, "\f" + LINE_BREAK_STRING, true);
		List<Integer> lines = new ArrayList<Integer>();
		int line = 0;
		// Writes "\n0|" to stdout on every call.
		System.out.print("\n0|");
		while (t.hasMoreTokens()) {
			String token = t.nextToken();
			if (token.equals(LINE_BREAK_STRING)) {
				line++;
			} else {
				if (token.indexOf(search) != -1) {
					lines.add(new Integer(line));
				}
			}
		}
		int[] array = new int[lines.size()];
		int i = 0;
		for (int n : lines) {
			array[i++] = n;
		}
		return array;
	}

	/**
	 * Left-pads s with c up to finalLength and never truncates, so a string already at or past
	 * that length is returned as is.
	 */
	public static String prefixString(String s, char c, int finalLength) {
		int count = finalLength - s.length();
		if(count <= 0) {
			return s;
		}
		StringBuilder b = new StringBuilder();
		for(int i = 0 ; i < count; i++) { 
			b.append(c);
		}
		b.append(s);
		return b.toString();
	}

	public static String formatNumber(int n, int count) {
		// Pads with zeros, so formatNumber(42, 5) gives "00042".
		return prefixString(Integer.toString(n), '0', count);
	}
}
