package gpf.io;

import gpi.io.BidiMapper;
import gpi.io.Mapper;

/**
 * Returns the object given as input without modifications.
 *
 */
public class IdentityMapper<T> implements BidiMapper<T,T>,Mapper<T,T> {
    /**
     * All three methods return the argument unchanged, null included.
     */
    public T mapForward( T o ) {
        return o;
    }

    public T mapBackward( T o ) {
        return o;
    }

    public T map( T key ) {
        return key;
    }
}
