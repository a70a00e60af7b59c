/*
 * Holds a mutable vector of float components of any dimension and changes it in place. Many
 * methods that take a Tuple loop over this tuple's own length and read the argument at the same
 * positions, so a shorter argument throws ArrayIndexOutOfBoundsException. The varargs forms loop
 * over the argument's length instead and treat a single value as a scalar for every component. The
 * no-argument constructor leaves the array null; the min and max overloads fill it by copying the
 * first values they receive, so such a tuple can accumulate component-wise bounds.
 */
package gpf.tuple;

import gpi.core.Duplicable;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class Tuple implements Duplicable<Tuple>, Serializable {

	/**
	 * Returns the backing array itself, so writes to it change this tuple.
	 */
	public float[] getVector() {
		return vector;
	}

	/**
	 * Stores the given array without copying it, so later changes on either side are shared.
	 */
	public void setVector(final float[] vector) {
		this.vector = vector;
	}

	/**
	 * Its length is the dimension; it is null after the no-argument constructor until a min or max
	 * overload fills it.
	 */
	protected float[] vector;

	public Tuple() {
		this.vector = null;
	}

	public Tuple(final int intDims) {
		this.vector = new float[intDims];
		for (int i = 0; i < this.vector.length; i++) this.vector[i] = 0;
	}

	public Tuple(final double[] x) {
		this.vector = new float[x.length];
		for (int i = 0; i < x.length; i++) this.vector[i] = (float) x[i];
	}

	public Tuple(final int[] x) {
		this.vector = new float[x.length];
		for (int i = 0; i < x.length; i++) this.vector[i] = x[i];
	}

	public Tuple(final float... x) {
		this.vector = new float[x.length];
		for (int i = 0; i < x.length; i++) this.vector[i] = x[i];
	}

	public Tuple(final int intDims, final float defaultValue) {
		this.vector = new float[intDims];
		for (int i = 0; i < this.vector.length; i++) this.vector[i] = defaultValue;
	}

	public Tuple(final Tuple v) {
		this(v.vector.length);
		for (int i = 0; i < this.vector.length; i++) this.vector[i] = v.vector[i];
	}

	/**
	 * Builds b minus a, the vector from a to b, sized by a; e.g. a <1,2> and b <4,6> give <3,4>.
	 */
	public Tuple(final Tuple a, final Tuple b) {
		this(a.vector.length);
		for (int i = 0; i < this.vector.length; i++) this.vector[i] = b.vector[i] - a.vector[i];
	}

	/**
	 * Averages the list by summing every tuple into a zero tuple and dividing by the count, e.g.
	 * <0,0> and <2,4> give <1,2>.
	 */
	public Tuple(final List<? extends Tuple> list) {
		this(Tuples.maxDimension(list));
		for (final Tuple t : list) this.add(t);
		this.div(list.size());
	}

	public Tuple(final int intDims, final Random r) {
		this(intDims);
		for (int i = 0; i < intDims; i++) this.vector[i] = r.nextFloat();
	}

	public Tuple(final int intDims, final float range, final Random r) {
		this(intDims);
		final float half = range / 2f;
		// Each component is uniform in [-range/2, range/2), e.g. range 4 gives values in [-2, 2).
		for (int i = 0; i < intDims; i++) this.vector[i] = (r.nextFloat() * range) - half;
	}

	@Override
	public boolean equals(final Object o) {
		return o instanceof Tuple && equals((Tuple) o);
	}

	/**
	 * Consistent with equals: -0 is hashed as 0.
	 */
	@Override
	public int hashCode() {
		if (this.vector == null) return 0;
		int result = 1;
		for (final float f : this.vector) result = 31 * result + (f == 0 ? 0 : Float.floatToIntBits(f));
		return result;
	}

	public boolean equals(final Tuple q) {
		if (q == null) return false;
		// Comparing components with != makes 0 and -0 equal, matching hashCode.
		if (q.vector.length != this.vector.length) return false;
		for (int i = 0; i < this.vector.length; i++)
			if (q.vector[i] != this.vector[i]) return false;
		return true;
	}

	public float getMaxComponent() {
		// Needs at least one component, since the scan starts from index 0.
		float result = this.vector[0];
		for (int i = 1; i < this.vector.length; i++)
			result = Math.max(result, this.vector[i]);
		return result;
	}

	public float getMinComponent() {
		float result = this.vector[0];
		for (int i = 1; i < this.vector.length; i++)
			result = Math.min(result, this.vector[i]);
		return result;
	}

	public float lengthSquared() {
		float result = 0;
		for (int i = 0; i < this.vector.length; i++) result += this.vector[i] * this.vector[i];
		return result;
	}

	public float length() {
		// Squares are summed in float and the root taken in double, e.g. <3,4> gives 25, then 5.
		return (float) Math.sqrt(lengthSquared());
	}

	public int[] toIntArray() {
		final int[] result = new int[this.vector.length];
		// The cast truncates toward zero, so -1.7 becomes -1.
		for (int i = 0; i < this.vector.length; i++) result[i] = (int) this.vector[i];
		return result;
	}

	@Override
	public String toString() {
		// Produces comma-separated components in angle brackets, e.g. <1.0,2.5>; a
		// zero-dimensional tuple gives <>.
		final StringBuilder sb = new StringBuilder("<");
		for (int i = 0; i < this.vector.length; i++) {
			sb.append(Float.toString(this.vector[i]));
			if (i < this.vector.length - 1) sb.append(",");
		}
		sb.append(">");
		return sb.toString();
	}

	/**
	 * Get component i
	 *
	 * @deprecated inline this instead.
	 *
	 */
	@Deprecated
	public float getComponent(final int i) {
		return this.vector[i];
	}

	public int getDimension() {
		return this.vector.length;
	}

	public float[] get(final float[] result) {
		float[] r = result;
		// A given array is reused and must hold at least the dimension; only null leads to a new
		// one.
		if (r == null) r = new float[this.vector.length];
		System.arraycopy(this.vector, 0, r, 0, this.vector.length);
		return r;
	}

	public boolean isWellFormed() {
		if (isInfinite()) return false;
		if (isNaN()) return false;
		return true;
	}

	/**
	 * true if any component is a NaN
	 */
	public boolean isNaN() {
		for (final float f : this.vector)
			if (Float.isNaN(f)) return true;
		return false;
	}

	/**
	 * true if any component is infinite.
	 */
	public boolean isInfinite() {
		for (final float f : this.vector)
			if (Float.isInfinite(f)) return true;
		return false;
	}

	public float x() {
		return this.vector[0];
	}

	public float y() {
		return this.vector[1];
	}

	public float z() {
		return this.vector[2];
	}

	public float get(final int i) {
		return this.vector[i];
	}

	public void abs() {
		for (int i = 0; i < this.vector.length; i++) if (this.vector[i] < 0) this.vector[i] = -this.vector[i];
	}

	public void add(final float... t) {
		// One value is added to every component; otherwise values are added by position up to
		// their own count, which must not exceed the dimension.
		if (t.length == 1) for (int i = 0; i < this.vector.length; i++) this.vector[i] += t[0];
		else for (int i = 0; i < t.length; i++) this.vector[i] += t[i];
	}

	public void add(final Tuple t) {
		for (int i = 0; i < this.vector.length; i++) this.vector[i] += t.vector[i];
	}

	public void addMul(final Tuple b, final float c) {
		// Adds c times b, e.g. <1,1> with b <2,0> and c 0.5 becomes <2,1>.
		for (int i = 0; i < this.vector.length; i++) this.vector[i] += c * b.vector[i];
	}

	public void cap(final float maxLength) {
		final float len = length();
		// Scaling keeps the direction, e.g. <3,4> with maxLength 2.5 has length 5 and is
		// multiplied by 0.5 to give <1.5,2>.
		if (len > maxLength) this.mul(maxLength / len);
	}

	/**
	 * assume components range between 0 and 1, so this wraps.
	 */
	public void clampCycle() {
		for (int i = 0; i < this.vector.length; i++) {
			// Each component is shifted by at most one unit, e.g. -0.25 becomes 0.75 and 1.0
			// becomes 0.
			if (this.vector[i] < 0) this.vector[i] = 1 + this.vector[i];
			if (this.vector[i] >= 1) this.vector[i] = this.vector[i] - 1;
		}
	}

	public Tuple copy() {
		// The varargs constructor allocates a new array, so the copy shares no storage with this
		// tuple.
		return new Tuple(this.vector);
	}

	public void div(final float... t) {
		if (t.length == 1) {
			// One reciprocal is computed and multiplied in; a divisor of 0 makes it infinite.
			final float invDivisor = 1 / t[0];
			for (int i = 0; i < this.vector.length; i++) this.vector[i] *= invDivisor;
		} else for (int i = 0; i < t.length; i++) this.vector[i] /= t[i];
	}

	public void div(final Tuple t) {
		for (int i = 0; i < this.vector.length; i++) this.vector[i] /= t.vector[i];
	}

	public void invert() {
		for (int i = 0; i < this.vector.length; i++) this.vector[i] = 1 / this.vector[i];
	}

	public void maximise(final Tuple t) {
		try {
			// If t is shorter, the exception ends the loop and the components past its length keep
			// their values.
			for (int i = 0; i < this.vector.length; i++)
				this.vector[i] = Math.max(this.vector[i], t.vector[i]);
		} catch (final IndexOutOfBoundsException ex) {

		}
	}

	public void minimise(final Tuple t) {
		try {
			for (int i = 0; i < this.vector.length; i++)
				this.vector[i] = Math.min(this.vector[i], t.vector[i]);
		} catch (final IndexOutOfBoundsException ex) {
		}
	}

	public void mul(final Tuple t) {
		for (int i = 0; i < this.vector.length; i++) this.vector[i] *= t.vector[i];
	}

	public void mul(final float... factor) {
		if (factor.length == 1) for (int i = 0; i < this.vector.length; i++) this.vector[i] *= factor[0];
		else for (int i = 0; i < factor.length; i++) this.vector[i] *= factor[i];
	}

	public void dmul(final double... factor) {
		if (factor.length == 1) for (int i = 0; i < this.vector.length; i++) this.vector[i] *= (float) factor[0];
		else for (int i = 0; i < factor.length; i++) this.vector[i] *= (float) factor[i];
	}

	public void neg() {
		for (int i = 0; i < this.vector.length; i++) this.vector[i] = -this.vector[i];
	}

	public void normalise() {
		// A zero-length tuple gives 1/0, so every component becomes NaN.
		mul(1f / length());
	}

	public void print() {
		System.out.println(this.toString());
	}

	public void randomise(final float range, final Random r) {
		// Adds an offset uniform in [-range/2, range/2), whereas setRandom replaces the
		// components.
		for (int i = 0; i < this.vector.length; i++) this.vector[i] += (r.nextFloat() - 0.5f) * range;
	}

	public void randomise(final float range) {
		for (int i = 0; i < this.vector.length; i++) this.vector[i] += ((float) Math.random() - 0.5f) * range;
	}

	public void rotate(final int xDim, final int yDim, final float angle) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The rotated result is copied in through set, so this tuple keeps its own array.
	 */
	public void rotate(final Tuple axis, final float angle) {
		set(Tuples.rotate(this, axis, angle));
	}

	public void set(final Tuple t) {
		for (int i = 0; i < this.vector.length; i++) this.vector[i] = t.vector[i];
	}

	/**
	 * Takes the value before the index, the reverse of setComponent.
	 */
	public void set(final float t, final int dim) {
		this.vector[dim] = t;
	}

	public void set(final float... t) {
		if (t.length == 1) for (int i = 0; i < this.vector.length; i++) this.vector[i] = t[0];
		else for (int i = 0; i < t.length; i++) this.vector[i] = t[i];
	}

	/**
	 *
	 * @deprecated inline this instead.
	 *
	 */
	@Deprecated
	public void setComponent(final int i, final float t) {
		this.vector[i] = t;
	}

	public void setRandom(final float a, final float b) {
		// Replaces each component with a value uniform in [a, b).
		for (int i = 0; i < this.vector.length; i++) this.vector[i] = (float) Math.random() * (b - a) + a;
	}

	public void sub(final Tuple t) {
		for (int i = 0; i < this.vector.length; i++) this.vector[i] -= t.vector[i];
	}

	public void sub(final float... t) {
		if (t.length == 1) for (int i = 0; i < this.vector.length; i++) this.vector[i] -= t[0];
		else for (int i = 0; i < t.length; i++) this.vector[i] -= t[i];
	}

	public void max(final double[] comps) {
		final float[] fltCopy = new float[comps.length];
		for (int i = 0; i < comps.length; i++) fltCopy[i] = (float) comps[i];

		// An empty tuple adopts a copy, so repeated calls starting from new Tuple() build the
		// component-wise maximum.
		if (this.vector == null) {
			this.vector = new float[fltCopy.length];
			for (int i = 0; i < this.vector.length; i++) this.vector[i] = fltCopy[i];
			return;

		}
		// Only the shared leading components are compared, e.g. <1,5,2> with {3,0} becomes
		// <3,5,2>.
		final int commonDim = Math.min(this.vector.length, fltCopy.length);
		for (int i = 0; i < commonDim; i++) this.vector[i] = Math.max(this.vector[i], fltCopy[i]);
	}

	public void max(final float[] comps) {
		if (this.vector == null) {
			this.vector = new float[comps.length];
			for (int i = 0; i < this.vector.length; i++) this.vector[i] = comps[i];
			return;
		}
		final int commonDim = Math.min(this.vector.length, comps.length);
		for (int i = 0; i < commonDim; i++) this.vector[i] = Math.max(this.vector[i], comps[i]);
	}

	public void max(final int[] comps) {

		if (this.vector == null) {
			this.vector = new float[comps.length];
			for (int i = 0; i < this.vector.length; i++) this.vector[i] = comps[i];
			return;
		}
		final int commonDim = Math.min(this.vector.length, comps.length);
		for (int i = 0; i < commonDim; i++) this.vector[i] = Math.max(this.vector[i], comps[i]);

	}

	public void max(final Tuple c) {
		final float[] comps = c.vector;
		if (this.vector == null) {
			this.vector = new float[comps.length];
			for (int i = 0; i < this.vector.length; i++) this.vector[i] = comps[i];
			return;
		}

		final int commonDim = Math.min(this.vector.length, comps.length);
		for (int i = 0; i < commonDim; i++) this.vector[i] = Math.max(this.vector[i], comps[i]);

	}

	public void min(final double[] comps) {
		if (this.vector == null) {
			this.vector = new float[comps.length];
			for (int i = 0; i < this.vector.length; i++) this.vector[i] = (float) comps[i];
			return;
		}

		final int commonDim = Math.min(this.vector.length, comps.length);
		// Compares in double, then narrows the smaller value back to float.
		for (int i = 0; i < commonDim; i++) this.vector[i] = (float) Math.min(this.vector[i], comps[i]);

	}

	public void min(final float[] comps) {
		if (this.vector == null) {
			this.vector = new float[comps.length];
			for (int i = 0; i < this.vector.length; i++) this.vector[i] = comps[i];
			return;
		}
		final int commonDim = Math.min(this.vector.length, comps.length);
		for (int i = 0; i < commonDim; i++) this.vector[i] = Math.min(this.vector[i], comps[i]);
	}

	public void min(final int[] comps) {
		if (this.vector == null) {
			this.vector = new float[comps.length];
			for (int i = 0; i < this.vector.length; i++) this.vector[i] = comps[i];
			return;
		}

		final int commonDim = Math.min(this.vector.length, comps.length);
		for (int i = 0; i < commonDim; i++) this.vector[i] = Math.min(this.vector[i], comps[i]);

	}

	public void min(final Tuple c) {
		final float[] comps = c.vector;
		if (this.vector == null) {
			this.vector = new float[comps.length];
			for (int i = 0; i < this.vector.length; i++) this.vector[i] = comps[i];
			return;
		}

		final int commonDim = Math.min(this.vector.length, comps.length);
		for (int i = 0; i < commonDim; i++) this.vector[i] = Math.min(this.vector[i], comps[i]);

	}

}
