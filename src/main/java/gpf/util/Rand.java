package gpf.util;

import java.util.ArrayList;

/** Static helpers for random selection */
public class Rand
{

	/** gets any random element
	 * @param list the ArrayList to return from
	 * @return any element from the list, or <code>null</code> if the list is empty */
	public static Object getAny(ArrayList list)
	{
		// An empty list returns null before cast, so get is never called with index 0 on an empty
		// list.
		if (list.isEmpty())
			return null;
		return list.get(cast(list.size()));
	} // end getAny()

	/** casts a random index from <code>from</code> (inclusive) to <code>to</code> (exclusive) */
	public static int cast(int from, int to)
	{
		return from + cast(to - from);
	} // end cast()

	/** casts a random index from 0 (inclusive) to <code>bound</code> (exclusive) */
	public static int cast(int bound)
	{
		// java.lang.Math is named in full because gpf.util.Math shadows it in this package.
		// Math.random lies in [0, 1), so the result lies in [0, bound).
		return (int) (java.lang.Math.random() * bound);
	} // end cast()

}
