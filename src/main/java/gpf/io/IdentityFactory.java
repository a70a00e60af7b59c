package gpf.io;

import gpi.io.Factory;

/**
 * Takes its input and gives it as output without modifying it.
 */
public class IdentityFactory<T> implements Factory<T,T> {
    /**
     * Returns the same reference; no copy is made.
     */
    public T instanciate(T o) {
        return o;
    }
}
