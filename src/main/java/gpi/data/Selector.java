/*
 * Holds a current selection; listeners typed by any supertype of T may register for its changes.
 */
package gpi.data;

/**
 * @param <T>
 * @category Meta-Data Interface
 */
public interface Selector<T> {
	public T getSelection();

	public void setSelection(T selection);

	public void addSelectionListener(SelectionListener<? super T> listener);

	public void removeSelectionListener(SelectionListener<? super T> listener);
}
