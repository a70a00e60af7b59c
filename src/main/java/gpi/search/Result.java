/*
 * Single accessor returning a result of type T.
 */
package gpi.search;

public interface Result<T> {

    public T get();

}
