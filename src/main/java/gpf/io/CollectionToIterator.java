/*
 * Maps a collection to the iterator returned by its own iterator() method.
 */
package gpf.io;

import gpi.io.Mapper;

import java.util.Collection;
import java.util.Iterator;

public class CollectionToIterator<T> implements Mapper<Iterator<T>,Collection<T>> {
    public Iterator<T> map( Collection<T> c ) {
        return c.iterator();
    }
}
