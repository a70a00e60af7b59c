package gpf.util;

import gpi.search.Criterion;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Helper methods for collection frameworks */
public
class Collections
{
////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * err message: remove not supported
	 */
	public static final
	UnsupportedOperationException removeUnsupported =
		new UnsupportedOperationException("remove() not supported");
	
	/**
	 * err message: no such element
	 */
	public static final
	NoSuchElementException noSuchElement =
		new NoSuchElementException();

////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Counts the remaining elements of the iterator (consumes it).
	 */
	public static
	int getCount(Iterator<?> i)
	{	int result = 0;
		// The iterator is left exhausted, so pass a fresh one to count again.
		while (i.hasNext()) {
			i.next();
			result++;
		}
		return result;
	}

	/**
	 * Counts the remaining elements accepted by the criterion.
	 */
	public static<T>
	int getCount(Criterion<? super T> c, Iterator<? extends T> i)
	{	int result = 0;
		while (i.hasNext()) if (c.accept(i.next())) result++;
		return result;
	}
	
	/**
	 * Counts the elements accepted by the criterion.
	 */
	public static<T>
	int getCount(Criterion<? super T> c, Iterable<? extends T> i)
	{	return getCount(c, i.iterator());
	}

	/**
	 * Counts the elements of all iterables accepted by the criterion.
	 */
	public static<T>
	int getCount(Criterion<? super T> c, Iterable<? extends T>... i)
	{	int result = 0;
		// With no iterables the count is 0. An element present in several iterables is counted
		// once per iterable.
		for (Iterable<? extends T> j: i)
			result += getCount(c, j);
		return result;
	}

////////////////////////////////////////////////////////////////////////////////////////////////////

}
