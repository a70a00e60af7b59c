package gpf.world.locator;

/**
 * <p>
 * things that make a Q sortable and less troublesome
 * </p>
 */

public class QDistance
{
    /*==============================================================================================
     * attributes
     *============================================================================================*/
    
    protected int index; // index in the geodb file 
    protected double distance; // distance
    
    /*==============================================================================================
     * constructor
     *============================================================================================*/
    
    public QDistance(double d, int i)
    {
        // Pairs a distance with a record index. This class defines no ordering, so sorting needs a
        // comparator over get().
        distance=d;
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
     * get distance held by the QDistance
     */
    public double get()
    {
        return distance;
    }

    /*==============================================================================================
     * display
     *============================================================================================*/
    
    public String toString()
    {
        // Formats as distance then index, e.g. "[2.5~7]".
        return ("[" + distance + "~" + index + "]");
    }
}
