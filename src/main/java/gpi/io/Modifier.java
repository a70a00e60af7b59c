package gpi.io;

/**
 * @param <T>
 * @category Standardized Format
 */
public interface Modifier<T> {
	/**
	 * Same shape as gpi.data.Edit; returns nothing.
	 */
	public void apply(T data);
}
