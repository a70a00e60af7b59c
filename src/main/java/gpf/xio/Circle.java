/*
 * Marker subtype of Shape that adds no members beyond the inherited intersect contract.
 */
package gpf.xio;

public interface Circle extends Shape{

}
