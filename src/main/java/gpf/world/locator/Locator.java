/*
 * Declares postcode lookups: coordinates, nearest stored prefix, a quality index with NOT_FOUND as
 * Integer.MAX_VALUE, distance, first street, entry count, and waiting for loading.
 */
package gpf.world.locator;

public interface Locator
{
    static final int NOT_FOUND = Integer.MAX_VALUE;

    public boolean hasCoordinates(String postcode);

    public double[] coordinatesForPostcode(String postcode);

    public String getNearestTruncation(String postcode);

    public int coordinatesQualityIndex(String postcode);

    public QDistance getDistance(String postcode1,String postcode2) throws LocatorException;

    public String streetForPostcode(String postcode);

    public int size();

    public void waitFor();
}
