package gpf.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides methods for commonly-used parsing behavior.
 */

public class Parser
{

	/**
	 * Builds a sequence of strings, each of which is separated by a comma
	 * specified in <TT>args</TT>. Empty tokens are dropped.
	 * @param args the comma-delimited parameter.
	 * @return an array of strings, each of which were delimited by a comma in <TT>args</TT>.
	 */
	public static String[] split(String args)
	{
		// by default
		final char SEPARATOR = ',';
		List<String> parsed = new ArrayList<String>();
		int max = args.length();
		int start = 0; int i2 = -1;
		// The loop's i++ steps over the separator the inner while stopped at.
		for (int i = 0; i < max; i++)
		{
			// consume all non-separator bytes
			while (i < max && args.charAt(i) != SEPARATOR) i++;
			i2 = i;
			// Empty tokens are skipped. For example, ",a,,b," gives {"a", "b"}.
			if (i2 > start) parsed.add(args.substring(start, i2));
			start = i2+1; i2 = -1;
		}
		return parsed.toArray(new String[parsed.size()]);
	} // end split()


	/**
	 * Builds a sequence of strings, each of which is separated by
	 * the given separator in <TT>s</TT>. Empty tokens are dropped.
	 * 
	 * @param s the separator-delimited string.
	 * @param separator the separator.
	 * @return an array of strings, each of which were delimited by a separator in <TT>s</TT>.
	 */
	public static String[] split(String s, char separator)
	{
		List<String> parsed = new ArrayList<String>();
		int max = s.length();
		int start = 0; int i2 = -1;
		for (int i = 0; i < max; i++)
		{
			// consume all non-separator bytes
			while (i < max && s.charAt(i) != separator) i++;
			i2 = i;
			// Empty tokens are skipped, as in split(String).
			if (i2 > start) parsed.add(s.substring(start, i2));
			start = i2+1; i2 = -1;
		}
		return parsed.toArray(new String[parsed.size()]);
	} // end split()

	
	/**
	 * Builds a sequence of strings, each of which is separated by
	 * the given separator in <TT>s</TT>.
	 * 
	 * @param s the separator-delimited string.
	 * @param separator the separator.
	 * @param skipEmpty whether empty tokens are dropped.
	 * @return an array of strings, each of which were delimited by a separator in <TT>s</TT>.
	 */
	public static String[] split(String s, char separator, boolean skipEmpty)
	{
		List<String> parsed = new ArrayList<String>();
		int max = s.length();
		int start = 0; int i2 = -1;
		for (int i = 0; i < max; i++)
		{
			// consume all non-separator bytes
			while (i < max && s.charAt(i) != separator) i++;
			i2 = i;
			// With skipEmpty false, ",a,,b" gives {"", "a", "", "b"}, but a trailing separator
			// adds no empty token: "a," gives {"a"}.
			if (i2 > start || !skipEmpty) parsed.add(s.substring(start, i2));
			start = i2+1; i2 = -1;
		}
		return parsed.toArray(new String[parsed.size()]);
	} // end split()
	
	
	/**
	 * Takes an input string and returns the individual space-separated word tokens as 
	 * an array of String objects. Returns an empty array if there are no tokens in the 
	 * given String, or if the input is <code>null</code>.<p>
	 * 
	 * Has special provisions for the case when the String token contains no spaces, 
	 * as in the case of a String.length == 1, simple the given String is returned as a
	 * single String array.
	 * 
	 * @param in        the raw input String to tokenize.
	 * 
	 * @return          An array of Strings tokenized in the input.
	 *
	 */
	public static String[] parseWords(String in)
	{
		if (in == null)
		{
			return new String[0];
		}
		else if (in.equals(""))
		{
			return new String[0];
		}
		else if (in.indexOf(' ')==-1)
		{
			return new String[] { in };
		}
		else
		{
			// String.split takes a regex; consecutive spaces give empty strings, and trailing
			// empty strings are removed. For example, "a  b " gives {"a", "", "b"}.
			return in.split(" ");
		}
	}

	
	/**
	 * Returns the String representing the type of an object represented by <TT>s</TT>.
	 * Note that this is limited to the following:
	 * 
	 *<DL>
	 *		<DT> <b><TT>-?, digit, .</TT>, <TT>digit</TT> * </b>	<DD>pos/neg number, unspecified type (will be <TT> int</TT>)
	 *		<DT> <b><TT>f, digit</TT>, <TT>digit</TT> * </b>		<DD>pos/neg number, specified as float
	 *		<DT> <b><TT>d, digit</TT>, <TT>digit</TT> * </b>		<DD>pos/neg number, specified as double
	 *		<DT> <b><TT>&quot; </TT></b>		<DD><TT>String</TT>
	 *		<DT> <b><TT>' </TT></b>			<DD><TT>char</TT>
	 *		<DT> <b><TT>true</TT>, <TT>false</TT></b>	<DD><TT>boolean</TT>
	 *		<DT> <b><TT>new </TT></b>			<DD>Specific object type
	 *		<DT> <b>(default, if unspecified)</b>	<DD><TT>Object</TT>
	 *</DL>
	 *
	 * @param s the string to test.
	 * @return the string representing the type of Java primitive, or non-primitive declaration to occur for  the given value.
	 *
	 */
	public static String inferValueType(String s)
	{
		// Quotes are tested before numbers. isNumber accepts an empty string, so "" gives "int".
		if (s.startsWith("\"")) return "String";
		else if (s.startsWith("'")) return "char";
		else if (isNumber(s))
		{
			if (s.endsWith("d")) return "double";
			else if (s.endsWith("f")) return "float";
			else return "int";
		}
		else if (s.equals("false")) return "boolean";
		else if (s.equals("true")) return "boolean";
		else if (s.indexOf("new ")!=-1)
		{
			// The substring drops the "new " prefix, so "new Foo(1)" gives "Foo". A missing
			// "(" makes substring throw, which gives "Object".
			try { return s.substring(s.indexOf("new ") + 4, s.indexOf("(")).trim(); }
			catch (Exception e) { return "Object"; }
		}
		return "Object";
	}

	/**
	 * Returns <i>true</i> if the string represents a valid number.
	 * Again, this in limited to the limitations of inferValueType(...) above.
	 * @param s the String to test.
	 * @return whether the String <i>s</i> represents a number, i.e., "-34"
	 */
	public static boolean isNumber(String s)
	{
		boolean test = true;
		int max = s.length();
		for (int i = 0; i < max; i++)
		{
			char c = s.charAt(i);
			     // Only character classes are checked, not their order. "1.2.3" and "-" both pass,
			     // and d or f is accepted only as the final character.
			     if (c == '.') test = true; 
			else if (c == '+') test = true; 
			else if (c == '-') test = true;
			else if (Character.isDigit(c)) test = true; 
			else if (c == 'd' && i == max-1) test = true;
			else if (c == 'f' && i == max-1) test = true;
			else { test = false; break; }
		}
		return test;
	}

	/**
	 * Returns <i>true</i> if the string represents a valid number.
	 * Again, this in limited to the limitations of inferValueType(...) above.
	 * @param s the String to test.
	 * @return whether the String <i>s</i> represents a number, i.e., "-34"
	 */
	public static boolean isNumerical(String s)
	{
		boolean test = true;
		int max = s.length();
		for (int i = 0; i < max; i++)
		{
			// The rules are the same as in isNumber.
			char c = s.charAt(i);
			     if (c == '.') test = true; 
			else if (c == '+') test = true; 
			else if (c == '-') test = true;
			else if (Character.isDigit(c)) test = true; 
			else if (c == 'd' && i == max-1) test = true;
			else if (c == 'f' && i == max-1) test = true;
			else { test = false; break; }
		}
		return test;
	}

} // end class Parser
