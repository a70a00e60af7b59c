/*
 * Marker subtype of Shape adding no members; Segment narrows it further.
 */
package gpf.xio;

public interface Line extends Shape {

}
