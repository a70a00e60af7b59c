/*
 * Maps one coordinate, given as a float array, into another array.
 */
package gpf.tuple;

public interface CoordinateTransform {
	public void transform(float[] from, float[] to);
}
