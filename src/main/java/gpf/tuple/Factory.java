/*
 * Builds tuples: random ones spread uniformly inside a ball of radius len around the origin, and
 * zero tuples placed into every slot of an existing array, replacing what was there.
 */
package gpf.tuple;

public class Factory {

	public static Tuple[] createRandom(final int n, final float len, final int intDims) {
		final Tuple[] result = new Tuple[n];
		for (int index = 0; index < result.length; index++) result[index] = createRandom(len, intDims);
		return result;
	}

	public static Tuple createRandom(final float len, final int intDims) {
		final Tuple pos = new Tuple(intDims);
		final float[] components = new float[intDims];
		boolean good = false;
		while (!good) {
			// Rejection sampling: each component is drawn from [-len, len), and the whole draw
			// repeats until the point lies inside the ball; in 2 dimensions about 79% of draws are
			// kept.
			for (int i = 0; i < intDims; i++) components[i] = 2f * ((float) Math.random() - 0.5f) * len;
			pos.setVector(components);
			if (pos.length() <= len) good = true;
		}
		return pos;
	}

	public static void initialise(final Tuple[] positions, final int intDims) {
		final int icells = positions.length;
		for (int i = 0; i < icells; i++) positions[i] = new Tuple(intDims);
	}

}
