/*
 * Single accessor returning an address of type P.
 */
package gpi.search;

public interface Addressable<P> {

    public P getAddress();
}
