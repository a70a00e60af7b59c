/*
 * Forwards each map call to a replaceable delegate mapper; setDelegate must supply one before map
 * is called, because map calls the delegate directly.
 */
package gpf.io;

import gpi.io.Mapper;

public class DelegatedMapper<T,K> implements Mapper<T,K> {

    public Mapper<? extends T,? super K> delegate;
    
    public DelegatedMapper( DelegatedMapper<? extends T,? super K> mapper ) {}
    
    public DelegatedMapper() {}
    
    public T map( K key ) {
        return delegate.map( key );
    }

    public void setDelegate( Mapper<? extends T, ? super K> d ) {
        this.delegate = d;
    }

    public Mapper<? extends T, ? super K> getDelegate() {
        return this.delegate;
    }
}
