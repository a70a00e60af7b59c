/*
 * Marker subtype of Line, and therefore also of Shape, adding no members.
 */
package gpf.xio;

public interface Segment extends Line {

}
