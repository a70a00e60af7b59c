package gpf.io;

import gpi.io.Factory;

import java.util.Stack;

/**
 * GreenFactory reuses objects instead of always building new ones.
 * 
 * The factory stores objects that are "released" and hands them out
 * again on instanciate() after reconfiguring them. If none are stored,
 * creation is passed to the delegate.
 */
public class GreenFactory<T,D> implements Factory<T, D> {

    protected Factory<T,D> delegate;
    
    /**
     * Stays null until the first release.
     */
    protected Stack<T> stack;
    
    public Factory<T, D> getDelegate() {
        return delegate;
    }

    public void setDelegate( Factory<T, D> f ) {
        this.delegate = f;
    }
    
    public GreenFactory( Factory<T,D> delegate ) {
        this.delegate = delegate;
    }
    
    public GreenFactory() {}
    
    public T doInstanciate( D input ) {
        if( delegate == null )
            throw new NullPointerException( "No delegate available to green factory" );
        return delegate.instanciate( input );
    }

    /**
     * Released objects come back last in, first out; only reused objects go through reconfigure,
     * and new ones come from the delegate.
     */
    public T instanciate( D input ) {
        if( stack == null )
            return doInstanciate( input );
        else if( stack.isEmpty() )
            return doInstanciate( input );
        else {
            T x = stack.pop();
            reconfigure( x, input );
            return x;
        }
    }
    
    /** Change the configuration of the object */
    public void reconfigure( T x, D input ) {
        
    }
    
    public void release( T x ) {
        if( stack == null ) stack = new Stack<T>();
        stack.push( x );
    }
    
}
