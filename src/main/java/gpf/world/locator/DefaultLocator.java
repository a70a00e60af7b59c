package gpf.world.locator;

import java.util.Hashtable;
import java.util.Map;

/**
 * Performs fairly simple methods of conversion between geographical references and locations (see {@link Locator }).
 *
 */
@Deprecated
public class DefaultLocator implements Locator {

	// data
	protected Map<String,String> postcodeToStreet;
	/**
	 * The live map is returned. It stays null until the first putStreet, so size() throws
	 * before then.
	 */
	public Map<String,String> getPostcodeToStreet() { return this.postcodeToStreet; }

	protected Map<String,double[]> postcodeToCoordinates = new Hashtable<String, double[]>();
	/**
	 * The live map is returned; changes made through it affect lookups.
	 */
	public Map<String,double[]> getPostcodeToCoordinates() { return this.postcodeToCoordinates; }

	// ---------------------------------------------------------------------------
	// Locator implementation
	// ---------------------------------------------------------------------------

	@Override
	public double[] coordinatesForPostcode(String query) {
		// Hashtable.containsKey throws on a null query; unlike streetForPostcode, null is not
		// checked here.
		if( !this.postcodeToCoordinates.containsKey( query ) ) return null;
		// The stored array itself is returned, so edits by callers change the stored coordinates.
		return this.postcodeToCoordinates.get( query );
	}

	public double getDistance_2(String postcode1, String postcode2) {
		// Always throws.
		throw new UnsupportedOperationException();
	}
	
	@Override
	public boolean hasCoordinates(String query) {
		return this.postcodeToCoordinates.containsKey( query );
	}

	/**
	 * Only whole postcodes are looked up, so a postcode is its own nearest truncation when it has
	 * coordinates, and there is none otherwise.
	 */
	@Override
	public String getNearestTruncation(String query) {
		return hasCoordinates( query ) ? query : null;
	}

	/**
	 * 0 for a postcode that has coordinates, NOT_FOUND otherwise.
	 */
	@Override
	public int coordinatesQualityIndex(String query) {
		return hasCoordinates( query ) ? 0 : NOT_FOUND;
	}

	@Override
	public QDistance getDistance(String postcode1, String postcode2) {
		// Always throws, as getDistance_2 does.
		throw new UnsupportedOperationException();
	}

	/**
	 * The data are in memory once put, so there is nothing to wait for.
	 */
	@Override
	public void waitFor() {
	}

	public int size() {
		return this.postcodeToStreet.size();
	}

	@Override
	public String streetForPostcode(String query) {
		if( query == null || this.postcodeToStreet == null ) return null;
		if( !this.postcodeToStreet.containsKey( query ) ) return null;
		return this.postcodeToStreet.get( query );
	}

	// ---------------------------------------------------------------------------
	// modifiers
	// ---------------------------------------------------------------------------

	public void putStreet(String postcode, String street) {
		if( this.postcodeToStreet == null ) this.postcodeToStreet = new Hashtable<String,String>();
		this.postcodeToStreet.put( postcode, street );
	}

	public void putCoordinates(String postcode, double[] coordinates) {
		if( this.postcodeToCoordinates == null ) this.postcodeToCoordinates = new Hashtable<String, double[]>();
		// Hashtable rejects a null postcode or null coordinates.
		this.postcodeToCoordinates.put( postcode, coordinates );
	}
}
