/*
 * Static numeric helpers over primitive arrays: in-place element-wise and scalar arithmetic on
 * double arrays, maxima and sums, null-aware content equality, copying, and filling arrays with
 * uniform random values from Math.random. The arithmetic methods change their first argument and
 * return nothing, so callers keep the reference they passed in.
 */
package gpf.util;

public class ArrayMath {
    /**
     * Flips only negative entries; NaN fails the test and stays NaN, and -0.0 also fails it, so
     * its sign bit is kept.
     */
    public static void abs(double[] values) {
        int i = 0;
        for (; i < values.length; ++i) {
            if (values[i] < 0) {
                values[i] = -values[i];
            }
        }
    }
    /**
     * Element-wise operations loop over values.length, so op must be at least that long or
     * ArrayIndexOutOfBoundsException is thrown; extra op entries are ignored.
     */
    public static void add(double[] values, double[] op) {
        int i = 0;
        for (; i < values.length; ++i) {
            values[i] += op[i];
        }
    }
    /**
     * Returns negative infinity for an empty array; NaN entries never compare greater, so they are
     * skipped, and an array of only NaN also yields negative infinity.
     */
    public static double max(double[] values) {
        double max = Double.NEGATIVE_INFINITY;
        for (double value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
    /**
     * Same rule in float precision.
     */
    public static float max(float[] values) {
        float max = Float.NEGATIVE_INFINITY;
        for (float value : values) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
    public static void sub(double[] values, double[] op) {
        int i = 0;
        for (; i < values.length; ++i) {
            values[i] -= op[i];
        }
    }
    public static void mul(double[] values, double[] op) {
        int i = 0;
        for (; i < values.length; ++i) {
            values[i] *= op[i];
        }
    }
    /**
     * Division by a zero entry gives an infinity or NaN rather than an exception, as
     * floating-point division does.
     */
    public static void div(double[] values, double[] op) {
        int i = 0;
        for (; i < values.length; ++i) {
            values[i] /= op[i];
        }
    }
    public static void add(double[] values, double op) {
        int i = 0;
        for (; i < values.length; ++i) {
            values[i] += op;
        }
    }
    public static void sub(double[] values, double op) {
        int i = 0;
        for (; i < values.length; ++i) {
            values[i] -= op;
        }
    }
    public static void mul(double[] values, double op) {
        int i = 0;
        for (; i < values.length; ++i) {
            values[i] *= op;
        }
    }
    /**
     * A zero divisor likewise turns every entry into an infinity or NaN.
     */
    public static void div(double[] values, double op) {
        int i = 0;
        for (; i < values.length; ++i) {
            values[i] /= op;
        }
    }
    /**
     * Σ and sum compute the same left-to-right total; an empty array sums to 0, and float totals
     * can lose precision over long arrays.
     */
    public static float Σ(float[] values) {
        float sum = 0;
        for (float f : values) {
            sum += f;
        }
        return sum;
    }
    public static double Σ(double[] values) {
        double sum = 0;
        for (double d : values) {
            sum += d;
        }
        return sum;
    }
    public static float sum(float[] values) {
        float sum = 0;
        for (float f : values) {
            sum += f;
        }
        return sum;
    }
    public static double sum(double[] values) {
        double sum = 0;
        for (double d : values) {
            sum += d;
        }
        return sum;
    }
    /**
     * Two nulls are equal and one null is not; elements are compared with !=, so a NaN never
     * matches even itself, while 0.0 and -0.0 count as equal.
     */
    public static boolean equals(double[] arg1, double[] arg2) {
        if (arg1 == null && arg2 == null) return true;
        if (arg1 == null || arg2 == null) return false;
        if (arg1.length != arg2.length) return false;
        int i = 0;
        for (; i < arg1.length; ++i) {
            if (arg1[i] != arg2[i]) return false;
        }
        return true;
    }

    public static boolean equals(float[] arg1, float[] arg2) {
        if (arg1 == null && arg2 == null) return true;
        if (arg1 == null || arg2 == null) return false;
        if (arg1.length != arg2.length) return false;
        int i = 0;
        for (; i < arg1.length; ++i) {
            if (arg1[i] != arg2[i]) return false;
        }
        return true;
    }

    public static boolean equals(long[] arg1, long[] arg2) {
        if (arg1 == null && arg2 == null) return true;
        if (arg1 == null || arg2 == null) return false;
        if (arg1.length != arg2.length) return false;
        int i = 0;
        for (; i < arg1.length; ++i) {
            if (arg1[i] != arg2[i]) return false;
        }
        return true;
    }

    public static boolean equals(int[] arg1, int[] arg2) {
        if (arg1 == null && arg2 == null) return true;
        if (arg1 == null || arg2 == null) return false;
        if (arg1.length != arg2.length) return false;
        int i = 0;
        for (; i < arg1.length; ++i) {
            if (arg1[i] != arg2[i]) return false;
        }
        return true;
    }

    public static boolean equals(short[] arg1, short[] arg2) {
        if (arg1 == null && arg2 == null) return true;
        if (arg1 == null || arg2 == null) return false;
        if (arg1.length != arg2.length) return false;
        int i = 0;
        for (; i < arg1.length; ++i) {
            if (arg1[i] != arg2[i]) return false;
        }
        return true;
    }

    public static boolean equals(byte[] arg1, byte[] arg2) {
        if (arg1 == null && arg2 == null) return true;
        if (arg1 == null || arg2 == null) return false;
        if (arg1.length != arg2.length) return false;
        int i = 0;
        for (; i < arg1.length; ++i) {
            if (arg1[i] != arg2[i]) return false;
        }
        return true;
    }

    public static boolean equals(boolean[] arg1, boolean[] arg2) {
        if (arg1 == null && arg2 == null) return true;
        if (arg1 == null || arg2 == null) return false;
        if (arg1.length != arg2.length) return false;
        int i = 0;
        for (; i < arg1.length; ++i) {
            if (arg1[i] != arg2[i]) return false;
        }
        return true;
    }

    public static double[] copy(double[] values) {
        double[] cpy = new double[values.length];
        System.arraycopy(values, 0, cpy, 0, values.length);
        return cpy;
    }

    /**
     * Copies dst.length leading elements, so src must be at least as long as dst; the filled dst
     * is returned for chaining.
     */
    public static double[] copy(double[] src, double[] dst) {
        System.arraycopy(src, 0, dst, 0, dst.length);
        return dst;
    }

    /**
     * Entries are uniform in [0, ulimit) for positive ulimit; for example ulimit 10 gives values
     * from 0 up to but not including 10.
     */
    public static double[] prandomArray(
        int len,
        double ulimit
    ) {
        double[] result = new double[len];
        int i = 0;
        for (;i < len; ++i) {
            result[i] = java.lang.Math.random() * ulimit;
        }
        return result;
    }

    /**
     * Shifts the range to be centred on zero: limit 4 gives half 2 and values in [-2, 2).
     */
    public static double[] randomArray(
        int len,
        double limit
    ) {
        double[] result = new double[len];
        double half = limit * 0.5;
        int i = 0;
        for (;i < len; ++i) {
            result[i] = java.lang.Math.random() * limit - half;
        }
        return result;
    }

    /**
     * Fills target in place with values in [0, ulimit) and returns the same array.
     */
    public static double[] randomArray(
        double[] target,
        double ulimit
    ) {
        int i = 0;
        for (;i < target.length; ++i) {
            target[i] = java.lang.Math.random() * ulimit;
        }
        return target;
    }

    /**
     * Each slot i takes its own bound ulimits[i], so ulimits must be at least target.length long.
     */
    public static double[] prandomArray(
        double[] target,
        double[] ulimits
    ) {
        int i = 0;
        for (;i < target.length; ++i) {
            target[i] = java.lang.Math.random() * ulimits[i];
        }
        return target;
    }

    /**
     * Centres slot i on zero with width limits[i]: a limits[i] of 6 gives values in [-3, 3).
     */
    public static double[] randomArray(
        double[] target,
        double[] limits
    ) {
        int i = 0;
        for (;i < target.length; ++i) {
            target[i] = java.lang.Math.random() * limits[i] - limits[i] * 0.5;
        }
        return target;
    }
}
