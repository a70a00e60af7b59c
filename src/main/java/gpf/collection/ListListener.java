package gpf.collection;

import java.util.Collection;

/**
 * Hears the changes of an NList. Each method is called after the change, and source is the list
 * that changed.
 */
public interface ListListener<E> {
	/**
	 * The element was appended, so it is now the last one.
	 */
	public void added(E element, Object source);

	public void added(int index, E element, Object source);

	/**
	 * Only the given elements may be left in the list.
	 */
	public void allRetained(Collection<?> retained, Object source);

	public void cleared(Object source);

	public void removed(int index, Object source);

	public void removed(Object element, Object source);

	/**
	 * The element at index was replaced by the given one.
	 */
	public void set(int index, E element, Object source);
}
