package gpf.util;

public class IMath {
	/**
	 * get maximum value for array.
	 * 
	 * @param value
	 *            array of int
	 * @return return maximum value for array
	 */
	public static int max(final int... value) {
		// Empty input throws here, so the Integer.MIN_VALUE start value is never returned by
		// itself.
		if (value.length == 0) {
			throw new IllegalArgumentException("array is empty");
		}
		int max = Integer.MIN_VALUE;
		for (int element : value) {
			if (element > max) {
				max = element;
			}
		}
		return max;
	}

	/**
	 * get minimum value for array.
	 * 
	 * @param value
	 *            array of int
	 * @return return minimum value for array
	 */
	public static int min(final int... value) {
		// Empty input throws here, so the Integer.MAX_VALUE start value is never returned by
		// itself.
		if (value.length == 0) {
			throw new IllegalArgumentException("array is empty");
		}
		int min = Integer.MAX_VALUE;
		for (int element : value) {
			if (element < min) {
				min = element;
			}
		}
		return min;
	}
}
