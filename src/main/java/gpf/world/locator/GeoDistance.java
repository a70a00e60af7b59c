package gpf.world.locator;

public class GeoDistance
{
	/**
	 * Fixed miles per degree, used without adjusting for latitude in getMiles0.
	 */
	public static final double LONGITUDE_CST0  = 53.0;  // in miles / degree
	public static final double LATITUDE_CST0   = 69.1;  // in miles / degree
	/**
	 * Dividing degrees by 57.3 approximates conversion to radians.
	 */
	public static final double LONGITUDE_CST1  = 57.3;  // degrees / radian

	public static final double DEG_TO_RAD = Math.PI/180.0;

	/**
	This method calculates the approximated distance between two points on Earth, given as sphere coordinates, given in decimal degrees
	A simple calculation is performed using fixed conversion constants and the Pythagorean theorem.

	@param xa longitude of the first point
	@param ya latitude of the first point
	@param xb longitude of the second point
	@param yb latitude of the second point

	@return the approximated distance between two points in miles
	*/
	public static double getMiles0
	(
		double xa, double ya,
		double xb, double yb
	)
	{
		double dx = LONGITUDE_CST0 * (xb-xa);
		double dy = LATITUDE_CST0  * (yb-ya);

		return Math.sqrt( dx*dx + dy*dy );
	}

	public static double getMiles1
	(
		double xa, double ya,
		double xb, double yb
	)
	{
		// Longitude difference is scaled by the cosine of the second point's latitude; at 60
		// degrees that halves it.
		double dx = LONGITUDE_CST0 * (xb-xa) * Math.cos(yb/LONGITUDE_CST1);
		double dy = LATITUDE_CST0  * (yb-ya);

		return Math.sqrt( dx*dx + dy*dy );
	}

	/**
	This method calculates the distance between two points on Earth,
	given as sphere coordinates, given in decimal degrees

	The calculation is based on the Great Circle formula.

	@return the distance between two points in km
	*/

	public static double getKilometres(double xa,double ya,double xb,double yb)
	{
		// Spherical law of cosines on latitudes and the longitude difference, all in radians.
		double lat0 = ya * DEG_TO_RAD;
		double lat1 = yb * DEG_TO_RAD;

		return Earth.radius * Math.acos
		(
			Math.sin(lat0) * Math.sin(lat1) +
			Math.cos(lat0) * Math.cos(lat1) * Math.cos( xb*DEG_TO_RAD - xa*DEG_TO_RAD )
		);
	}
}
