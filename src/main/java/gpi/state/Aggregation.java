package gpi.state;

/**
 * An aggregation of the components is generated.
 */
public interface Aggregation<T> {

	/**
	 * The resulting aggregation.
	 */
	public T getPartition();
}
