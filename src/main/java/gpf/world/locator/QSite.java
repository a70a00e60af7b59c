package gpf.world.locator;

/**
 * <p>
 * things that make a Q sortable and less troublesome
 * </p>
 */

public class QSite
{
    /*==============================================================================================
     * attributes
     *============================================================================================*/
    
    protected int index; // index in the geodb file 
    protected double[] location; // [X, Y]
    
    /*==============================================================================================
     * constructor
     *============================================================================================*/
    
    /**
     * create new QSite
     *  
     * @param point location of the site as a 2D point
     * @param i its index
     */
    
    public QSite(double[] point, int i)
    {
        // The array is kept by reference, not copied, and get() returns that same array. Changes
        // made by a caller alter this site.
        location=point;
        index=i;
        // The check comes after the assignments, but throwing still prevents the object from being
        // constructed.
        if(point==null) throw new NullPointerException("null argument to QSite constructor");
    }

    public QSite(long[] longpoint, int i)
    {
        if(longpoint==null) throw new NullPointerException("null argument to QSite constructor");
        // Scales fixed-point longs by a millionth, e.g. {51500000, -120000} becomes {51.5, -0.12}.
        // Only the first two elements are read.
        location=new double[]{longpoint[0]*1e-6, longpoint[1]*1e-6};
        index=i;
    }

    /*==============================================================================================
     * access
     *============================================================================================*/
    
    /**
     * get index in the geodb file
     */
    public int index()
    {
        return index;
    }

    /**
     * get location held by the QSite
     */
    public double[] get()
    {
        return location;
    }

    /*==============================================================================================
     * display
     *============================================================================================*/
    
    public String toString()
    {
        if(location!=null)
            return ("{" + location[0] + "," + location[1] + "}~" + index);
        else
            return ("{null!}" + index);
    }
}
