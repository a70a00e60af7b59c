/*
 * Getter and setter for a root of type T.
 */
package gpi.pattern;

public interface Rooted<T> {

    public T getRoot();

    public void setRoot(T root);

}
