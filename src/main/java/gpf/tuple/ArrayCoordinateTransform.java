/*
 * Maps packed coordinates between float arrays, each side with its own offset and dimension.
 */
package gpf.tuple;

public interface ArrayCoordinateTransform {
	public void transform(float[] from, int fromOffset, int fromCoordinateDims, float[] to, int toOffset, int toCoordinateDims);
}
