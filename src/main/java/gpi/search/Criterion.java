package gpi.search;

/**
 * Controls the search process and describes the content of a selection
 */
public interface Criterion<T> {

    /**
     * Returns true when the element meets the criterion and false otherwise.
     */
    public boolean accept(T element);
}
