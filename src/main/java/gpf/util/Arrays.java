/*
 * Static helpers for object and primitive arrays: membership and position searches, enumeration of
 * unordered pairs, cyclic next and prior lookup, and moving data between one flat primitive array
 * and a tree of nested arrays. The public collate and expand overloads start a recursive walk at
 * offset 0; the protected versions visit leaves depth-first, copy each leaf's full length, and
 * pass the running offset back up so sibling and nested leaves occupy consecutive ranges of the
 * flat array. flatten does the same for a plain two-level array whose rows share the first row's
 * length.
 */
package gpf.util;

public class Arrays {
    /**
     * Matches with object.equals, so a null object throws NullPointerException while null entries
     * in values simply never match; an empty values list returns false.
     */
    public static <T> boolean equalsAny(T object,  T... values) {
        for (T t : values) {
            if (object.equals(t)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Number of unordered pairs, n(n-1)/2; the product of consecutive integers is even, so the
     * shift divides exactly. Example: 4 values give 12 >> 1 = 6.
     */
    public static <T> int couplesCount(T[] values) {
        return (values.length * (values.length - 1)) >> 1;
    }

    /**
     * Writes every pair (values[s], values[t]) with s < t in order of s, then t, so {a, b, c}
     * yields (a,b), (a,c), (b,c); result must already hold couplesCount rows, each with at least
     * two slots.
     */
    public static <T> void couples(T[] values, T[][] result) {
        int i = 0 ;
        int len = values.length - 1;
        for (int s = 0; s < len; ++s) {
            // i advances together with t, so rows are filled contiguously from 0.
            for (int t = s + 1; t < values.length; ++t, ++i) {
                result[i][0] = values[s];
                result[i][1] = values[t];
            }
        }
    }

    /**
     * Same enumeration as couples but yields index pairs in a freshly sized array; for three
     * values the rows are {0,1}, {0,2}, {1,2}, and fewer than two values give an empty array.
     */
    public static <T> int[][] coupleIndices(T[] values) {
        int i = 0 ;
        int len = values.length - 1;
        int[][] result = new int[couplesCount(values)][2];
        for (int s = 0; s < len; ++s) {
            for (int t = s + 1; t < values.length; ++t, ++i) {
                result[i][0] = s;
                result[i][1] = t;
            }
        }
        return result;
    }

    /**
     * Each public expand overload starts copying at offset 0; values must be long enough to hold
     * every leaf of arrays.
     */
    public static void expand(Object[] arrays, double[] values) {
        expand(arrays, values, 0);
    }

    public static void expand(Object[] arrays, float[] values) {
        expand(arrays, values, 0);
    }

    public static void expand(Object[] arrays, long[] values) {
        expand(arrays, values, 0);
    }

    public static void expand(Object[] arrays, int[] values) {
        expand(arrays, values, 0);
    }

    public static void expand(Object[] arrays, short[] values) {
        expand(arrays, values, 0);
    }

    public static void expand(Object[] arrays, byte[] values) {
        expand(arrays, values, 0);
    }

    public static void expand(Object[] arrays, char[] values) {
        expand(arrays, values, 0);
    }

    public static void expand(Object[] arrays, boolean[] values) {
        expand(arrays, values, 0);
    }

    /**
     * Concatenates the sub-arrays in order, sizing the result from array[0]: {{1,2},{3,4}} becomes
     * {1,2,3,4}. Every sub-array must be at least as long as the first, an empty outer array
     * throws ArrayIndexOutOfBoundsException, and longer later rows are truncated.
     */
    @Deprecated
    public static float[] flatten(float[][] array) {
        int nCols = array.length;
        int nRows = array[0].length;
        float[] matrix = new float[nCols * nRows];
        int offset = 0;
        for (int i=0; i<nCols; ++i) {
            System.arraycopy(array[i], 0, matrix, offset, nRows);
            offset += nRows;
        }

        return matrix;
    }

    /**
     * Same row-by-row layout and length rules for double values.
     */
    @Deprecated
    public static double[] flatten(double[][] array) {
        int nCols = array.length;
        int nRows = array[0].length;
        double[] matrix = new double[nCols * nRows];
        int offset = 0;
        for (int i=0; i<nCols; ++i) {
            System.arraycopy(array[i], 0, matrix, offset, nRows);
            offset += nRows;
        }
        return matrix;
    }

    /**
     * Same layout for int values; a null sub-array makes arraycopy throw NullPointerException.
     */
    @Deprecated
    public static int[] flatten(int[][] array) {
        int nCols = array.length;
        int nRows = array[0].length;
        int[] matrix = new int[nCols * nRows];
        int offset = 0;
        for (int i=0; i<nCols; ++i) {
            System.arraycopy(array[i], 0, matrix, offset, nRows);
            offset += nRows;
        }
        return matrix;
    }

    /**
     * Each public collate overload fills the nested arrays from values starting at offset 0; a
     * leaf of the wrong primitive type or a non-array element makes the cast fail with
     * ClassCastException.
     */
    public static void collate(double values[], Object[] arrays)
        throws ClassCastException {
        collate(values, arrays, 0);
    }
    public static void collate(float values[], Object[] arrays)
        throws ClassCastException {
        collate(values, arrays, 0);
    }
    public static void collate(long values[], Object[] arrays)
        throws ClassCastException {
        collate(values, arrays, 0);
    }
    public static void collate(int values[], Object[] arrays)
        throws ClassCastException {
        collate(values, arrays, 0);
    }
    public static void collate(short values[], Object[] arrays)
        throws ClassCastException {
        collate(values, arrays, 0);
    }
    public static void collate(byte values[], Object[] arrays)
        throws ClassCastException {
        collate(values, arrays, 0);
    }
    public static void collate(char values[], Object[] arrays)
        throws ClassCastException {
        collate(values, arrays, 0);
    }

    /**
     * Null-aware equality search returning the first matching index or -1; a null obj matches only
     * a null entry, and equals is called on the entry, so the entry's equals decides.
     */
    public static int indexOf(Object obj, Object[] list) {
        int i = 0;
        for (Object obj2 : list) {
            if (obj2 == null) {
                if (obj == null) {
                    return i;
                }
            } else if (obj != null && obj2.equals(obj)) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    /**
     * Same walk but by identity, so an equal yet distinct object is not found.
     */
    public static int indexOfReference(Object obj, Object[] list) {
        int i = 0;
        for (Object obj2 : list) {
            if (obj2 == null) {
                if (obj == null) {
                    return i;
                }
            } else if (obj != null && obj == obj2) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    /**
     * Returns the first position holding the same boolean, or -1 when it is absent or the array is
     * empty.
     */
    public static int indexOf(boolean obj, boolean[] list) {
        int i = 0;
        for (boolean bool : list) {
            if (bool == obj) {
                return i;
            }
            ++i;
        }
        return -1;
    }

    public static int indexOf(char character, char[] string) {
        int index = 0;
        for (char c : string) {
            if (c == character) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    public static int indexOf(short s, short[] list) {
        int index = 0;
        for (short t : list) {
            if (t == s) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    public static int indexOf(int value, int[] list) {
        int index = 0;
        for (int test : list) {
            if (test == value) {
                return index;
            }
            ++index;
        }
        return -1;
    }
    public static int indexOf(long l, long[] list) {
        int index = 0;
        for (long t : list) {
            if (t == l) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    /**
     * Compares with ==, so a NaN is never found and 0.0 matches -0.0; the double overload below
     * behaves the same.
     */
    public static int indexOf(float f, float[] list) {
        int index = 0;
        for (float g : list) {
            if (g == f) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    public static int indexOf(double d, double[] list) {
        int index = 0;
        for (double f : list) {
            if (f == d) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    /**
     * Returns the element after the first match, wrapping to list[0] when the match is last; a
     * null value matches a null entry. Example: nextValue("c", {"a","b","c"}) returns "a". A value
     * not present throws IllegalArgumentException.
     */
    @Deprecated
    public static String nextValue(String value, String[] list) {
        if (list == null) {
            throw new NullPointerException(
                "[null]" + " is not a valid argument array to"
                + " Arrays.nextValue()"
            );
        }
        boolean select = false;
        for (String item : list) {
            if (select) {
                return item;
            }
            // A null entry can only match a null value, since calling equals on it would throw.
            if (item == null) {
                if (value == null) {
                    select = true;
                }
            } else if (item.equals(value)) {
                select = true;
            }
        }
        // select is still true here only when the match was the last entry, because an earlier
        // match returns on the following iteration.
        if (select) {
            return list[0];
        }
        throw new IllegalArgumentException("[" + value + "]" + " was not found"
         + " in array");
    }

    /**
     * Returns the closest non-null element before the first match, or the last element when no
     * non-null entry precedes the match, so the list is treated as a cycle. Example: with
     * {"a","b","c"}, prior of "b" is "a" and prior of "a" is "c".
     */
    public static Object prior(Object value, Object[] list) {
        if (list == null) {
            throw new NullPointerException("[null]" + " is not a valid"
             + " argument array to Arrays.antecedent()");
        }
        Object found = null;
        boolean select = false;
        for (Object item : list) {
            if (item == null) {
                if (value == null) {
                    // select becomes true only after a non-null entry was seen, so found then
                    // holds the nearest non-null predecessor.
                    if (select) {
                        return found;
                    }
                    return list[list.length - 1];
                }
            } else {
                if (item.equals(value)) {
                    if (select) {
                        return found;
                    }
                    return list[list.length - 1];
                }
                // null entries are never remembered as the prior value
                found = item;
                select = true;
            }
        }
        // Reached only when no entry equals value.
        throw new IllegalArgumentException("not in array:"+value);
    }

    /**
     * Same cyclic successor lookup as nextValue for any object type; matching uses the entry's
     * equals, and an absent value throws IllegalArgumentException.
     */
    public static Object next(Object value, Object[] list) {
        if (list == null) {
            throw new NullPointerException("[null]" + " is not a valid"
             + " argument array to Arrays.nextValue()");
        }
        boolean select = false;
        for (Object item : list) {
            if (select) {
                return item;
            }
            if (item == null) {
                if (value == null) {
                    select = true;
                }
            } else if (item.equals(value)) {
                select = true;
            }
        }
        if (select) {
            return list[0];
        }
        throw new IllegalArgumentException("not in array:" + value);
    }

    // Fills the (possibly nested) arrays from values, returning the next offset
    protected static int collate(double[] values, Object[] arrays, int offset)
        throws ClassCastException {
        // A leaf takes the next array.length values and advances the offset; any other element is
        // cast to Object[] and recursed into, so a null element reaches the recursive loop and
        // throws NullPointerException, and a wrong leaf type throws ClassCastException. Example:
        // {a2, {b3}} with a2 of length 2 and b3 of length 3 reads values[0..1] into a2,
        // values[2..4] into b3, and returns 5.
        for (Object o : arrays) {
            if (o instanceof double[]) {
                double[] array = (double[])o;
                // values must hold at least offset + array.length entries or arraycopy throws
                // IndexOutOfBoundsException.
                System.arraycopy(values, offset, array, 0, array.length);
                offset += array.length;
            } else offset = collate(values, (Object[])o, offset);
        }
        return offset;
    }
    protected static int collate(float[] values, Object[] arrays, int offset)
        throws ClassCastException {
        // The float version rejects a null element up front with its own NullPointerException
        // message.
        for (int index = 0; index < arrays.length; ++index) {
            if (arrays[index] == null) {
                throw new NullPointerException("undefined nested array");
            } else if (arrays[index] instanceof float[]) {
                float[] array = (float[])arrays[index];
                System.arraycopy(values, offset, array, 0, array.length);
                offset += array.length;
            } else offset = collate(values, (Object[])arrays[index], offset);
        }
        return offset;
    }
    protected static int collate(long[] values, Object[] arrays, int offset)
        throws ClassCastException {
        for (Object o : arrays) {
            // Walks the tree in the same depth-first order as the double version, so an expand
            // over the same structure reads the values back in the same order.
            if (o instanceof long[]) {
                long[] array = (long[])o;
                System.arraycopy(values, offset, array, 0, array.length);
                offset += array.length;
            } else offset = collate(values, (Object[])o, offset);
        }
        return offset;
    }
    protected static int collate(int[] values, Object[] arrays, int offset)
        throws ClassCastException {
        for (Object o : arrays) {
            if (o instanceof int[]) {
                int[] array = (int[])o;
                System.arraycopy(values, offset, array, 0, array.length);
                offset += array.length;
            } else offset = collate(values, (Object[])o, offset);
        }
        return offset;
    }
    protected static int collate(short[] values, Object[] arrays, int offset)
        throws ClassCastException {
        for (Object o : arrays) {
            if (o instanceof short[]) {
                short[] array = (short[])o;
                System.arraycopy(values, offset, array, 0, array.length);
                offset += array.length;
            } else offset = collate(values, (Object[])o, offset);
        }
        return offset;
    }
    protected static int collate(byte[] values, Object[] arrays, int offset)
        throws ClassCastException {
        for (Object o : arrays) {
            if (o instanceof byte[]) {
                byte[] array = (byte[])o;
                System.arraycopy(values, offset, array, 0, array.length);
                offset += array.length;
            } else offset = collate(values, (Object[])o, offset);
        }
        return offset;
    }
    protected static int collate(char[] values, Object[] arrays, int offset)
        throws ClassCastException {
        for (Object o : arrays) {
            if (o instanceof char[]) {
                char[] array = (char[])o;
                System.arraycopy(values, offset, array, 0, array.length);
                offset += array.length;
            } else offset = collate(values, (Object[])o, offset);
        }
        return offset;
    }
    protected static int collate(boolean[] values, Object[] arrays, int offset)
        throws ClassCastException {
        for (Object o : arrays) {
            if (o instanceof boolean[]) {
                boolean[] array = (boolean[])o;
                System.arraycopy(values, offset, array, 0, array.length);
                offset += array.length;
            } else offset = collate(values, (Object[])o, offset);
        }
        return offset;
    }

    // Copies the (possibly nested) arrays into values, returning the next offset
    protected static int expand(Object[] arrays, double[] values, int offset)
        throws ClassCastException {
        // Mirror of collate: each leaf's full contents are written to values starting at offset,
        // depth-first, and the returned offset is the total written so far. Example: {{1,2},{{3}}}
        // with offset 0 writes 1, 2, 3 and returns 3.
        for (Object o : arrays) {
            if (o instanceof double[]) {
                double[] array = (double[])o;
                // values must have room for offset + array.length entries.
                System.arraycopy(array, 0, values, offset, array.length);
                offset += array.length;
            } else offset = expand((Object[])o, values, offset);
        }
        return offset;
    }
    protected static int expand(Object[] arrays, float[] values, int offset)
        throws ClassCastException {
        for (Object o : arrays) {
            if (o instanceof float[]) {
                float[] array = (float[])o;
                System.arraycopy(array, 0, values, offset, array.length);
                offset += array.length;
            } else offset = expand((Object[])o, values, offset);
        }
        return offset;
    }
    protected static int expand(Object[] arrays, long[] values, int offset)
        throws ClassCastException {
        for (Object o : arrays) {
            if (o instanceof long[]) {
                long[] array = (long[])o;
                System.arraycopy(array, 0, values, offset, array.length);
                offset += array.length;
            } else offset = expand((Object[])o, values, offset);
        }
        return offset;
    }
    protected static int expand(Object[] arrays, int[] values, int offset)
        throws ClassCastException {
        for (Object o : arrays) {
            if (o instanceof int[]) {
                int[] array = (int[])o;
                System.arraycopy(array, 0, values, offset, array.length);
                offset += array.length;
            } else offset = expand((Object[])o, values, offset);
        }
        return offset;
    }
    protected static int expand(Object[] arrays, short[] values, int offset)
        throws ClassCastException {
        for (Object o : arrays) {
            if (o instanceof short[]) {
                short[] array = (short[])o;
                System.arraycopy(array, 0, values, offset, array.length);
                offset += array.length;
            } else offset = expand((Object[])o, values, offset);
        }
        return offset;
    }
    protected static int expand(Object[] arrays, byte[] values, int offset)
        throws ClassCastException {
        for (Object o : arrays) {
            if (o instanceof byte[]) {
                byte[] array = (byte[])o;
                System.arraycopy(array, 0, values, offset, array.length);
                offset += array.length;
            } else offset = expand((Object[])o, values, offset);
        }
        return offset;
    }
    protected static int expand(Object[] arrays, char[] values, int offset)
        throws ClassCastException {
        for (Object o : arrays) {
            if (o instanceof char[]) {
                char[] array = (char[])o;
                System.arraycopy(array, 0, values, offset, array.length);
                offset += array.length;
            } else offset = expand((Object[])o, values, offset);
        }
        return offset;
    }
    protected static int expand(Object[] arrays, boolean[] values, int offset)
        throws ClassCastException {
        for (Object o : arrays) {
            // Leaves that are neither boolean[] nor Object[] fail the cast with
            // ClassCastException, as in every overload.
            if (o instanceof boolean[]) {
                boolean[] array = (boolean[])o;
                System.arraycopy(array, 0, values, offset, array.length);
                offset += array.length;
            } else offset = expand((Object[])o, values, offset);
        }
        return offset;
    }
}
