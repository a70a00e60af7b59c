/*
 * Empty marker interface; unlike the shape types, it does not extend Shape.
 */
package gpf.xio;

public interface Point {

}
