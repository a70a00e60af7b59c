package gpf.io;

import gpi.io.Factory;
import gpi.io.Mapper;

import java.util.Hashtable;

/**
 * <p>
 * MD = Multidimensional Delegation 
 * 
 * <p>
 * A mapper maps the input to a key. The key selects the delegate factory
 * that creates the object. If no delegate is registered for the key, the
 * default delegate is used.
 */
public class MDFactory<T,D,K> implements Factory<T,D> {
    
    public Hashtable<K, Factory<? extends T, ? super D>> delegates
            = new Hashtable<K, Factory<? extends T, ? super D>>();

    public Mapper<? extends K, ? super D> mapper = null;
    
    public Factory<? extends T, ? super D> defaultDelegate = null;

    public MDFactory( Mapper<? extends K,? super D> m ) {
        this.mapper = m;
    }
    
    public MDFactory() { }
    
    /**
     * mapper must be set before use. Hashtable rejects null keys, so a mapper returning null
     * throws NullPointerException; an unregistered key falls to defaultDelegate.
     */
    public T instanciate( D in ) {
        K key = mapper.map( in );
        if( !delegates.containsKey( key ) )
            return defaultDelegate.instanciate( in );
        else {
            Factory<? extends T, ? super D> fp = delegates.get( key );
            return fp.instanciate( in );
        }
    }

    public void putDelegate( K a, Factory<? extends T, ? super D> d ) {
        // Replaces any delegate stored under an equal key; a null key or factory throws.
        this.delegates.put( a, d );
    }
    
    public void removeDelegate( K a ) {
        this.delegates.remove( a );
    }
    
    public void setDefaultDelegate( Factory<? extends T, ? super D> defDelegate ) {
        this.defaultDelegate = defDelegate ;
    }
}
