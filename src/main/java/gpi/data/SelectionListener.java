package gpi.data;

/**
 * @param <T>
 * @category Meta-Data Interface
 */
public interface SelectionListener<T> {
	/**
	 * The source lets one listener tell apart several selectors it is registered with.
	 */
	public void selectionChanged(T value, Object source);
}
