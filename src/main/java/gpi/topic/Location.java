package gpi.topic;

/**
 * Situation with a unique value for the situation.
 */
public interface Location<V> extends Situation
{
	/**
	 * Returns the single value that identifies this situation.
	 */
	V get ();
}
