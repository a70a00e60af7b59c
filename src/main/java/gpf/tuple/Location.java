/*
 * Gives access to an object's position as a Tuple.
 */
package gpf.tuple;

public interface Location {

	public Tuple getLocation();

}
