/*
 * Orders arrays lexicographically: elements are compared pairwise with the held element
 * comparator, and when one array is a prefix of the other the shorter array sorts first.
 */
package gpf.util;

import java.util.Comparator;

public class ArrayComparator<T> extends ObjectComparator<T[]> {

    protected Comparator<? super T> comparator;

    public Comparator<? super T> getComparator() {
        return comparator;
    }

    public void setComparator(
        Comparator<? super T> comparator
    ) {
        this.comparator = comparator;
    }

    public ArrayComparator(
        Comparator<? super T> comparator
    ) {
        this.comparator = comparator;
    }

    /**
     * Stores the given comparator, replacing it for later calls too, then uses the inherited
     * two-argument compare.
     */
    public int compare(T[] first, T[] second, Comparator<? super T> comparator) {
        this.comparator = comparator;
        return compare(first, second);
    }

    public int doCompare(T[] first, T[] second) {
        int len = java.lang.Math.min(first.length, second.length);
        for (int i = 0; i < len; ++i) {
            int c = comparator.compare(first[i], second[i]);
            if (c != 0) {
                return c;
            }
        }
        return first.length - second.length;
    }
}
