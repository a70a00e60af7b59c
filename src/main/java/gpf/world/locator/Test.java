/*
 * Prints the distance the locator reports between two fixed postcodes, or the stack trace of a
 * LocatorException.
 */
package gpf.world.locator;

public class Test
{
    public static void main(String[] args)
    {
        Locator l=GeoData.getInstance(false);
        try
        {
            System.out.println(l.getDistance("UB82DQ", "UB83PH"));
        }
        catch(LocatorException e)
        {
            e.printStackTrace();
        }
    }
}
