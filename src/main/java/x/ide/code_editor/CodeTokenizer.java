package x.ide.code_editor;

import java.util.SortedSet;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * java source code tokenizer
 * 
 */
public class CodeTokenizer
{
	/**
	 * Every character here separates tokens and never appears in one, including the digit 0.
	 */
	protected static String delimiters = " (){}[]<>|+-*\"'=;&!/\\:\n\f\r\t,.#0";

	public static String getDelimiters()
	{
		return delimiters;
	}

	/**
	 * @param delimiters
	 *            the delimiters to set
	 */
	public static void setDelimiters(String delimiters)
	{
		CodeTokenizer.delimiters = delimiters;
	}

	protected static final SortedSet<String> _out=new TreeSet<String>();
	/**
	 * tokenize input to output. does not reset output
	 * 
	 * @param in
	 *            input code
	 * @param out
	 *            output set
	 * @return the output set, reference of given parameter
	 */
	public static SortedSet<String> tokenize(String in, SortedSet<String> out)
	{
		// Adds to the given set without clearing it, so repeated calls accumulate.
		StringTokenizer tk = new StringTokenizer(in, delimiters);
		while (tk.hasMoreElements())
			out.add(tk.nextToken());
		return out;
	}
	public static SortedSet<String> tokenize(String in)
	{
		// Returns the shared static set; every call clears it, so a result kept from an earlier
		// call changes on the next call.
		_out.clear();
		StringTokenizer tk = new StringTokenizer(in, delimiters);
		while (tk.hasMoreElements())
			_out.add(tk.nextToken());
		return _out;
	}
}
