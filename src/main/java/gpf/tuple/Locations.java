/*
 * Packs the first intDims components of each location back to back into result, so with intDims 2
 * the third location fills indices 4 and 5; result must hold count times intDims floats.
 */
package gpf.tuple;

public class Locations {

	public static void getCoordinates(final Iterable<? extends Location> locations, final int intDims, final float[] result) {
		int index = 0;
		for (final Location loc : locations) {
			System.arraycopy(loc.getLocation().getVector(), 0, result, index, intDims);
			index += intDims;
		}
	}

	public static void getCoordinates(final Location[] locations, final int intDims, final float[] result) {
		int index = 0;
		for (final Location loc : locations) {
			System.arraycopy(loc.getLocation().getVector(), 0, result, index, intDims);
			index += intDims;
		}
	}

}
