/*
 * Single callback receiving one found result of type T.
 */
package gpi.search;

public interface SearchClient<T> {

    public void found(T result);
}
