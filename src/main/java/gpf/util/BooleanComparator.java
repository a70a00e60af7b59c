/*
 * Orders Boolean values through Boolean.compareTo, so false sorts before true; a shared instance
 * is provided.
 */
package gpf.util;

public class BooleanComparator extends ObjectComparator<Boolean> {
    public final static BooleanComparator instance = new BooleanComparator();

    public int doCompare(Boolean terminalA, Boolean terminalB) {
        return terminalA.compareTo(terminalB);
    }
}
