/*
 * Single accessor returning the parent, of type P.
 */
package gpi.pattern;

public interface Child<P> {

    public P getParent();

}
