package gpf.collection;

import java.util.Collection;

/**
 * A ListListener that hears bulk additions and removals as one event; a plain ListListener hears
 * them one element at a time.
 */
public interface ListListener2<E> extends ListListener<E> {
	/**
	 * The elements were appended, in the order of the collection.
	 */
	public void allAdded(Collection<? extends E> added, Object source);

	public void allAdded(int index, Collection<? extends E> added, Object source);

	public void allRemoved(Collection<?> removed, Object source);
}
