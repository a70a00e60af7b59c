package gpf.util;

import java.util.Comparator;

/**
 * Performs nil checking in addition to normal Comparator behavior; <code>null</code> sorts before
 * any other element.  Subclasses should implement the <code>doCompare</code> method in place of
 * the ordinary <code>compare</code> method.
 */
public abstract class ObjectComparator<T> implements Comparator<T>
{
	/**
	 * Nulls are settled here, so doCompare never receives null; two nulls compare equal.
	 */
	public int compare(T a, T b)
	{
		// test for nil
		if (a == null && b == null) return 0;
		if (a == null && b != null) return -1;
		if (b == null && a != null) return 1;
		// otherwise both are non-null
		return doCompare(a, b);
	} // end compare()

	/** compares two non-null elements. This must work the same way as a normal compare method. */
	public abstract int doCompare(T a, T b);
} // end class ObjectComparator
