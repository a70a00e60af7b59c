/*
 * Static helpers for float tuples: componentwise sums, products, averages and bounds, angles,
 * distances (including a wrap-around distance with period 1), cross products and axis rotation.
 * Most methods return a new Tuple. The Collection overloads of add, sub and mul, and the two box
 * methods, change the given tuples in place. Tuples of unequal dimension are handled per method,
 * as noted at each.
 */
package gpf.tuple;

import gpf.util.ArrayMath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Tuples {
	
	/**
	 * The result has the largest dimension present, and each tuple adds only into its own leading
	 * components.
	 */
	public static Tuple add(Collection<Tuple> l) {
		Tuple t = new Tuple(maxDimension(l));
		for (Tuple v : l) {
			for (int i = 0; i < v.vector.length; i++)
				t.vector[i] += v.vector[i];
		}
		return t;
	}
	
	public static Tuple add(Tuple... v) {
		Tuple t = new Tuple(maxDimension(v));
		for (Tuple t2 : v) {
			for (int i = 0; i < t2.vector.length; i++)
				t.vector[i] += t2.vector[i];
		}
		return t;
	}


	
	public static void add(Collection<Tuple> l, float v) {
		for (Tuple t : l) t.add(v);
	}
	
	public static void add(Collection<Tuple> l, Tuple t1) {
		for (Tuple t : l) t.add(t1);
	}


	/**
	 * Every row is replaced in the loop, so the width taken from the first tuple does not
	 * constrain later rows. With copy, each row is its own array; otherwise rows are the arrays
	 * getVector returns. An empty collection yields null.
	 */
	public static float[][] collate(Collection<Tuple> l, boolean copy) {
		float[][] ret = null;
		int k = 0;
		for (Tuple t : l) {
			if (ret == null) ret = new float[l.size()][t.getDimension()];
			float[] v = t.getVector();
			if (copy) {
				ret[k] = new float[v.length];
				System.arraycopy(v, 0, ret[k], 0, v.length);
			}
			else
				ret[k] = v;
			k++;
		}
		return ret;
	}

	public static void sub(Collection<Tuple> l, float v) {
		for (Tuple t : l) t.sub(v);
	}
	
	public static void sub(Collection<Tuple> l, Tuple t1) {
		for (Tuple t : l) t.sub(t1);
	}


	
	public static void mul(Collection<Tuple> l, float v) {
		for (Tuple t : l) t.mul(v);
	}
	
	public static void mul(Collection<Tuple> l, Tuple t1) {
		for (Tuple t : l) t.mul(t1);
	}
	

	
	public static Tuple average(Collection<Tuple> l) {
		Tuple t = add(l);
		t.div(l.size());
		return t;
	}
	
	public static Tuple average(Tuple... v) {
		Tuple t = add(v);
		t.div(v.length);
		return t;
	}



	/**
	 * Weighted mean, sum of w[i]*t[i] divided by the weight sum. For t=(2),(4) and w=1,3 this
	 * gives (2+12)/4=3.5.
	 */
	public static Tuple average(Tuple[] t, double[] w) {
		double sw = 0;
		Tuple ret = new Tuple(t[0].getDimension());
		int i = 0;
		for (Tuple t1 : t) {
			ret.addMul(t1, (float) w[i]);
			sw += w[i++];
		}
		ret.div((float) sw);
		return ret;
	}

	/**
	 * Divides by the tuple count instead of the weight sum, so the same input gives 14/2=7.
	 */
	public static Tuple uaverage(Tuple[] t, double[] w) {
		Tuple ret = new Tuple(t[0].getDimension());
		int i = 0;
		for (Tuple t1 : t) {
			ret.addMul(t1, (float) w[i++]);
		}
		ret.div(t.length);
		return ret;
	}

	/**
	 * Starts from a copy of the first tuple, so the inputs are not changed. An empty collection
	 * yields null.
	 */
	public static Tuple min(Collection<Tuple> s) {
		Tuple ret = null;
		for (Tuple t : s) {
			if (ret == null) ret = new Tuple(t);
			else ret.minimise(t);
		}
		return ret;
	}

	public static Tuple max(Collection<Tuple> s) {
		Tuple ret = null;
		for (Tuple t : s) {
			if (ret == null) ret = new Tuple(t);
			ret.maximise(t);
		}
		return ret;
	}


	/**
	 * The result keeps target's dimension, and components of v beyond it are skipped.
	 */
	public static Tuple sub(Tuple target, Tuple... v) {
		Tuple r = new Tuple(target);
		int m = target.getDimension();
		for (Tuple t : v) {
			for (int i = 0; i < t.getDimension(); i++) {
				if (i < m) r.vector[i] -= t.vector[i];
			}
		}
		return r;
	}
	


	/**
	 * Uses chord lengths of unit vectors: |a-b|=2sin(θ/2) and |a+b|=2cos(θ/2). The dot sign picks
	 * the shorter chord. Clamping to 1 keeps asin from returning NaN when rounding pushes f past
	 * 1.
	 */
	public static float angle(Tuple a, Tuple b) {
		Tuple a1 = normalise(a);
		Tuple b1 = normalise(b);
		if (dot(a1, b1) < 0) {
			float f = add(a1, b1).length()/2.0f;
			if (f > 1.0f) f = 1.0f;
			return (float) (Math.PI - 2*Math.asin(f));
		}
		else {
			float f = sub(a1, b1).length()/2.0f;
			if (f > 1.0f) f = 1.0f;
			return (float) (2*Math.asin(f));
		}
	}


	/**
	 * Always uses the sum chord.
	 */
	public static float angle2(Tuple a, Tuple b) {
		Tuple a1 = normalise(a);
		Tuple b1 = normalise(b);
		float f = add(a1, b1).length()/2.0f;
		if (f > 1.0f) f = 1.0f;
		return (float) (Math.PI - 2*Math.asin(f));
	}
	
	/**
	 * Sums the componentwise product of all arguments, so three tuples give the sum of triple
	 * products. No arguments throws, through mul.
	 */
	public static float dot(Tuple... v) {
		Tuple t = mul(v);
		float ret = 0;
		for (float f : t.vector) ret += f;
		return ret;
	}

	/**
	 * Per component, takes the shorter of the direct difference and the difference wrapped by 1.
	 * For a=0.1 and b=0.9, d1=0.8 and d2=-0.2, so 0.04 is added.
	 */
	public static float closedSpaceDistanceSquared(Tuple a, Tuple b) {
		Tuple r1 = new Tuple(a.getDimension());
		float ret = 0;
		for (int i = 0; i < a.vector.length; i++) {
			float d1 = b.vector[i]-a.vector[i];
			float d2, d12 = 0;
			if (a.vector[i] < b.vector[i])
				d2 = d1-1f;
			else
				d2 = d1+1f;
			d12 = d1*d1;
			float d22 = d2*d2;
			if (d12 < d22)
				ret += d12;
			else
				ret += d22;
		}
		return ret;
	}

	/**
	 * Signed shortest wrapped displacement from a to b; the example above yields -0.2.
	 */
	public static Tuple closedSpaceVector(Tuple a, Tuple b) {
		Tuple r1 = new Tuple(a.getDimension());
		for (int i = 0; i < a.vector.length; i++) {
			float d1 = b.vector[i]-a.vector[i];
			float d2;
			if (a.vector[i] < b.vector[i])
				d2 = d1-1f;
			else
				d2 = d1+1f;
			if (d1*d1 < d2*d2)
				r1.vector[i] = d1;
			else
				r1.vector[i] = d2;
		}
		return r1;
	}
	
	
	public static Tuple cross(Tuple t1, Tuple t2) {
		if (t1.getDimension() != 3) throw new UnsupportedOperationException("cross product unimplemented for dimensions other than 3");
		if (t2.getDimension() != 3) throw new UnsupportedOperationException("cross product unimplemented for dimensions other than 3");
		Tuple r1 = new Tuple(3);
		float[] v1 = t1.vector;
		float[] v2 = t2.vector;
		r1.vector[0] = v1[1]*v2[2] - v1[2]*v2[1];
		r1.vector[1] = v1[2]*v2[0] - v1[0]*v2[2];
		r1.vector[2] = v1[0]*v2[1] - v1[1]*v2[0];
		return r1;
	}

	public static float distance(Tuple t1, Tuple t2) {
		return (float) Math.sqrt(distanceSquared(t1, t2));
	}
	
	/**
	 * Iterates over t1's length, so t2 must be at least that long.
	 */
	public static float distanceSquared(Tuple t1, Tuple t2) {
		float ret = 0;
		for (int i = 0; i < t1.vector.length; i++) {
			float f = t1.vector[i] - t2.vector[i];
			ret += f*f;
		}
		return ret;
	}
	
	public static int maxDimension(Tuple... t) {
		if (t.length == 0) return 0;
		int d = 0;
		for (Tuple t1 : t) d = Math.max(t1.getDimension(), d);
		return d;
	}
	
	public static int maxDimension(Collection<? extends Tuple> t) {
		if (t.size() == 0) return 0;
		int d = 0;
		for (Tuple t1 : t) d = Math.max(t1.getDimension(), d);
		return d;
	}
	
	/**
	 * An empty input returns 0 rather than Integer.MAX_VALUE.
	 */
	public static int minDimension(Tuple... t) {
		if (t.length == 0) return 0;
		int d = Integer.MAX_VALUE;
		for (Tuple t1 : t) d = Math.min(t1.getDimension(), d);
		return d;
	}
	
	public static int minDimension(Collection<? extends Tuple> t) {
		if (t.size() == 0) return 0;
		int d = Integer.MAX_VALUE;
		for (Tuple t1 : t) d = Math.min(t1.getDimension(), d);
		return d;
	}
	
	public static Tuple mul(Tuple... t) {
		if (t.length == 0) throw new IllegalArgumentException("argument array is empty");
		// Starts at ones, so a component beyond a shorter tuple's length is the product of the
		// longer tuples only.
		Tuple ret = new Tuple(maxDimension(t), 1f);
		for (Tuple t1 : t) {
			for (int i = 0; i < t1.vector.length; i++)
				ret.vector[i] *= t1.vector[i];
		}
		return ret;
	}
	

	public static Tuple mul(Tuple t, float v) {
		Tuple t1 = t.copy();
		t1.mul(v);
		return t1;
	}

	

	public static Tuple normalise(Tuple t) {
		Tuple t1 = new Tuple(t);
		t1.normalise();
		return t1;
	}
	
 

	
	/**
	 * Applies the axis-angle rotation matrix shown below, with angle in radians, accumulated in
	 * double. The axis is normalised first, so its length does not scale the result.
	 */
	public static Tuple rotate(Tuple target, Tuple axis, float angle) {
		if (target.getDimension() != 3) throw new UnsupportedOperationException("rotate not supported with target dimension: " + target.getDimension());
		if (axis.getDimension() != 3) throw new UnsupportedOperationException("rotate not supported with axis dimension: " + axis.getDimension());
		axis = Tuples.normalise(axis);
		double c = Math.cos(angle);
		double s = Math.sin(angle);
		float[] u = axis.vector;
		float[] v = target.vector;
		double[] r = new double[] { 0, 0, 0 };
		//ux*ux*(1-c)+c    ux*uy*(1-c)-uz*s   ux*uz*(1-c)+uy*s
		//uy*ux*(1-c)+uz*s uy*uy*(1-c)+c      uy*uz*(1-c)-ux*s
		//uz*ux*(1-c)-uy*s uz*uy*(1-c)+ux*s   uz*uz*(1-c)+c
		r[0] += (c+(1-c)*u[0]*u[0])*v[0];
		r[0] += (((1-c)*u[0]*u[1])-u[2]*s)*v[1];
		r[0] += (((1-c)*u[0]*u[2])+u[1]*s)*v[2];
		r[1] += (((1-c)*u[0]*u[1])+u[2]*s)*v[0];
		r[1] += (c+(1-c)*u[1]*u[1])*v[1];
		r[1] += (((1-c)*u[1]*u[2])-u[0]*s)*v[2];
		r[2] += (((1-c)*u[0]*u[2])-u[1]*s)*v[0];
		r[2] += (((1-c)*u[1]*u[2])+u[0]*s)*v[1];
		r[2] += (c+(1-c)*u[2]*u[2])*v[2];
		return new Tuple(r);
	}
	
	/**
	 * Mutates c: scales by 1/unit, then shifts so the minimum less the margin sits at the origin.
	 * It returns the truncated box size. For unit 0.5, margin 0.5 and x in [1,3], the scaled range
	 * is [2,6] and the margin is 1. Points move to [1,5], and the size is 6.
	 */
	public static int[] toPositiveIntBox(Collection<Tuple> c, double unit, double margin) {
		float ic = (float) (1/unit);
		mul(c, ic);
		Tuple min = min(c);
		Tuple max = max(c);
		margin *= ic;
		max.add((float)margin);
		min.sub((float)margin);
		// min and max are copies, so this shift does not alter min before max.sub(min) uses it.
		sub(c, min);
		max.sub(min);
		float[] f = max.getVector();
		int[] r = new int[f.length];
		for (int i = 0; i < r.length; i++) r[i] = (int)f[i];
		return r;
	}

	/**
	 * Centres on the mean, then scales by the reciprocal of ArrayMath.max over the componentwise
	 * maximum.
	 */
	public static void toCenteredUnitBox(Collection<Tuple> collect) {
		sub(collect, average(collect));
		mul(collect, 1f/ArrayMath.max(max(collect).getVector()));
	}
	
	public static List<Tuple> toTupleList(float[]... v) {
		List<Tuple> ret = new ArrayList<>(v.length);
		for (float[] v1 : v) ret.add(new Tuple(v1));
		return ret;
	}

	public static void vector(Tuple t0, Tuple t1, Tuple out) {
		out.set(t1);
		out.sub(t0);
	}

	public static void vector(Tuple t0, Tuple t1, Tuple out, float length) {
		out.set(t1);
		out.sub(t0);
		out.normalise();
		out.mul(length);
	}

	/**
	 * With allowShort, the length is capped at the actual distance, so out never reaches past t1.
	 */
	public static void vector(Tuple t0, Tuple t1, Tuple out, float length, boolean allowShort) {
		out.set(t1);
		out.sub(t0);
		if (allowShort) {
			float l0 = out.length();
			if (l0 < length) length = l0;
		}
		out.normalise();
		out.mul(length);
	}



}
