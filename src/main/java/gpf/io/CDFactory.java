package gpf.io;

import gpf.pattern.Pair;
import gpf.util.Format;

import gpi.io.Factory;
import gpi.search.Criterion;

import java.util.ArrayList;

/**
 * <p>
 * CD = Conditional Delegation 
 * 
 * This class corresponds to a switch or if statement for creating an object using 
 * a factory. The creation of the object depends on different properties or types of data.
 *
 * Use this class to implement object creation that differ depending on the type of the data.
 * If you want to implement complex decision mechanisms you can do this by hierarchically
 * sorting delegates and attaching factory chains for example.
 *
 * This is a 1-dimensional delegating factory in the sense that there is only one type
 * of information used for deciding what factory to choose.
 */
public class CDFactory<T,D> implements Factory<T,D> {
    
    public ArrayList<Pair<Criterion<? super D>,Factory<? extends T, ? super D>>> delegates
            = new ArrayList<Pair<Criterion<? super D>,Factory<? extends T, ? super D>>>();

    public Factory<? extends T, ? super D> defaultDelegate = null;

    /**
     * Delegates are tried in list order, and the first accepting criterion decides; if none
     * accepts, defaultDelegate is used and must then be set.
     */
    public T instanciate(D data) {
        if( DEBUG ) debug( "instanciate in CDFactory: ", data );
        for( Pair<Criterion<? super D>,Factory<? extends T, ? super D>> fp : delegates ) {
            Criterion<? super D> s = fp.getA();
            if( DEBUG ) debug( "submit to criterion: ", s );

            boolean b = s.accept( data );
            if( DEBUG ) debug( "criterion returns: ", b );

            if( b ) {
                if( DEBUG ) debug( "object accepted: ", s );
                return fp.getB().instanciate(data);
            }
        }
        if( DEBUG ) debug( "use default delegate" );
        return defaultDelegate.instanciate(data);
    }

    /** Add an object delegate to the array of delegates. Always added on the array first. */
    public void addDelegate( Criterion<? super D> a, Factory<? extends T, ? super D> d ) {
        Pair<Criterion<? super D>,Factory<? extends T, ? super D>> p =
                new Pair<Criterion<? super D>,Factory<? extends T, ? super D>>( a, d );
                // Inserting at index 0 makes the most recently added delegate win whenever several
                // criteria accept the same data.
                delegates.add( 0, p );
    }

    /** Set the default object delegate that takes care of instanciation if no criterion is accepted. */
    public void setDefaultDelegate( Factory<? extends T, ? super D> defDelegate ) {
        this.defaultDelegate = defDelegate;
    }

    /**
     * DEBUG is true, so every instanciate call prints each criterion and its result to standard
     * output.
     */
    public static final boolean DEBUG = true;
    public static final boolean VERBOSE = true;
    public static final boolean WARN = true;
    /**
     * Arguments are joined with no separator. The flags are checked by callers, not inside these
     * methods.
     */
    public void print( Object... o ) {
        StringBuffer d = new StringBuffer();
        for( Object x : o ) {
            d.append( Format.toString( x ) );
        }
        System.out.println( this.getClass().getName() + ": " + d );
    }
    public void debug( Object... o ) {
        StringBuffer d = new StringBuffer();
        for( Object x : o ) {
            d.append( Format.toString( x ) );
        }
        System.out.println( this.getClass().getName() + ": " + d );
    }
    public void warn( Object... o ) {
        StringBuffer d = new StringBuffer();
        for( Object x : o ) {
            d.append( Format.toString( x ) );
        }
        System.out.println( "WARNING: " + this.getClass().getName() + ": "  + d );
    }
}
