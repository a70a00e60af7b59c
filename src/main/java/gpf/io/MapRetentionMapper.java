/*
 * Gives RetentionMapper its storage through a Map, a Hashtable by default. checkMap returns a
 * stored value or throws the inherited notFound exception, and put records a value. The default
 * Hashtable rejects null keys and null values.
 */
package gpf.io;

import gpi.io.Factory;
import gpi.io.RetentionMapper;
import gpi.search.NotFoundException;

import java.util.Hashtable;
import java.util.Map;

public class MapRetentionMapper<T,K> extends RetentionMapper<T, K> {
    
    public Map<K,T> map = new Hashtable<K,T>();
    
    public MapRetentionMapper( Factory<? extends T,? super K> factory ) {
        super( factory );
    }
    
    public MapRetentionMapper() { }
    
    @Override
    public T checkMap( K key ) throws NotFoundException {
        if( map.containsKey( key ) ) {
            return map.get( key );
        } else {
            throw notFound;
        }
    }

    @Override
    public void put( K k, T t ) {
        map.put( k, t );
    }
    
}
