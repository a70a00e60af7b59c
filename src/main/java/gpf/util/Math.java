package gpf.util;

import java.util.Random;

/**
 * Contains methods related to those in the
 * Standard Math class, such as new methods
 * and extensions to methods in the base
 * methods library.
 */
public class Math {

	
	/**
	 * Returns a random float number from a given <i>upper</i> and <i>lower</i> bound.
	 * @param random source of randomness to employ.
	 */
	public static float random(float lower, float upper, Random random)
	{
		float mid = (lower + upper) * 0.5f; // average
		float diff = (upper - lower) * 0.5f; // half width
		// The bounds may be given in either order.
		if (diff < 0) diff = -diff; // is abs
		if (random.nextBoolean()) return mid + (random.nextFloat() * diff);
		else return mid - (random.nextFloat() * diff);
	}

	/**
	 * Returns a random integer index of an event whose ordering corresponds to its value and whose weight is equal to that event's value in the array.
	 * @param probabilities an array of values corresponding to the occurrence probabilities for each of the events indexed by the array elements. For example, an array with 1, 3, 1, and 5 respectively denotes a probability over events
	 * 		with the values 0, 1, 2, and 3 where the probabilities of these events occurring are 1/10, 3/10, 1/10, and 5/10, respectively.
	 * @param random source of randomness to employ
	 */
	public static int nextRandomEvent(float[] probabilities, Random random)
	{
		// find sum:
		float sum = ArrayMath.Σ(probabilities);
		// test lies in [0, sum). Buckets are half-open [lower, higher), so a zero weight is never
		// chosen. For example, with {1, 3, 1, 5} the sum is 10, and a test of 4.0 falls in [4, 5)
		// and gives 2.
		float test = random.nextFloat() * sum;
		// forge out bucket range
		float lower = 0f;
		float higher = 0f;
		for (int i = 0; i < probabilities.length; i++)
		{
			higher = lower + probabilities[i];
			if (test >= lower && test < higher) return i;
			else lower = higher;
		}
		// should never get here
		throw new RuntimeException("nextRandomEvent(): internal error");
	}

	/** gets the nearest power of 10 that is less than value
	 * @param value the value
	 * @return the nearest power of 10 that is less than value, or just value 
	 */
	public static double getNearestLesserPowerOf10(double value)
	{
		if (value < 0.0)
			throw new IllegalArgumentException("argument must be positive");
		double lesser = 1.0;
		if (lesser == value)
			return lesser;
		if (value < 1.0)
		{
			// Inputs are divided down from 1. For example, 0.05 passes 1 and 0.1 and stops at
			// 0.01.
			while (lesser > value)
			{
				lesser /= 10.0;
			}
			return lesser;
		}
		else
		{
			// A power of ten is returned strictly below the value. For example, 250 runs 1, 10,
			// 100, 1000 and gives 100; 100 itself gives 10.
			while (lesser < value)
			{
				lesser *= 10.0;
			}
			return lesser / 10.0;
		}
	}

	/** gets the nearest power of 10 that is greater than value
	 * @param value the value
	 * @return the nearest power of 10 that is greater than value, or just value 
	 */
	public static double getNearestGreaterPowerOf10(double value)
	{
		if (value < 0.0)
			throw new IllegalArgumentException("argument must be positive");
		double greater = 1.0;
		if (greater == value)
			return greater;
		if (value < 1.0)
		{
			while (greater > value)
			{
				greater /= 10.0;
			}
			// The loop stops one step below the value, so it is multiplied back. For example, 0.05
			// gives 0.1.
			return greater * 10.0;
		}
		else
		{
			while (greater < value)
			{
				greater *= 10.0;
			}
			// For example, 250 gives 1000, and an exact power such as 100 gives itself.
			return greater;
		}
	}

	/** counts the factors of 10 needed to bring a value to or past 1
	 * @param value the value
	 * @return the number of factors of 10, negative for values below 1 */
	public static int getPowerOf10Factor(double value)
	{
		if (value <= 0.0)
			throw new IllegalArgumentException("argument must be more than zero");
		if (value == 1.0)
			return 0;
		int power = 0;
		if (value < 1.0)
		{
			// For example, 0.05 becomes 0.5 and then 5, which gives -2.
			while (value < 1.0)
			{
				value *= 10.0;
				power--;
			}
			return power;
		}
		else
		{
			// For example, 250 becomes 25, 2.5 and then 0.25, which gives 3.
			while (value > 1.0)
			{
				value /= 10.0;
				power++;
			}
			return power;
		}
	}

	/** finds the maximum double value
	 * @param elems the list of values
	 * @return the largest value
	 * @throws IllegalArgumentException if elems is empty */
	public static double max(double... elems)
	{
		if (elems.length == 0)
			throw new IllegalArgumentException("array is empty");
		// NaN never replaces max, because every comparison with NaN is false.
		double max = Double.NEGATIVE_INFINITY;
		for (double elem : elems)
			if (elem > max)
				max = elem;
		return max;
	}

	/** finds the maximum int value
	 * @param elems the list of values
	 * @return the largest value
	 * @throws IllegalArgumentException if elems is empty */
	public static int max(int... elems)
	{
		if (elems.length == 0)
			throw new IllegalArgumentException("array is empty");
		int max = Integer.MIN_VALUE;
		for (int elem : elems)
			if (elem > max)
				max = elem;
		return max;
	}

	/** finds the minimum long value
	 * @param elems the list of values
	 * @return the smallest value
	 * @throws IllegalArgumentException if elems is empty */
	public static long min(long... elems)
	{
		if (elems.length == 0)
			throw new IllegalArgumentException("array is empty");
		long min = Long.MAX_VALUE;
		for (long elem : elems)
			if (elem < min)
				min = elem;
		return min;
	}

}
