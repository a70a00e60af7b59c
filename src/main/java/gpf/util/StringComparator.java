/*
 * Orders strings by String.compareTo, exposing one shared instance for reuse.
 */
package gpf.util;

public class StringComparator extends ObjectComparator<String>
{
	public static final StringComparator instance = new StringComparator();

	@Override
	public int doCompare(String a, String b)
	{
		return a.compareTo(b);
	}
}
