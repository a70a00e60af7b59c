/*
 * Looks each key up in a backing Map and returns null when the key is absent; supply the map
 * through the constructor or setMap before calling map.
 */
package gpf.io;

import gpi.io.Mapper;

import java.util.Map;

/**
 * Used to return a custom object given a key.
 */
public class LookupMapper<T,S> implements Mapper<T,S> {

    protected Map<S, T> map = null;

    public Map<S, T> getMap() {
        return map;
    }

    public void setMap( Map<S, T> map ) {
        this.map = map;
    }

    public LookupMapper() {
        
    }
    
    public LookupMapper( Map<S, T> map ) {
        this.map = map;
    }

    public T map( S key ) {
        return this.map.get( key );
    }
    
}
