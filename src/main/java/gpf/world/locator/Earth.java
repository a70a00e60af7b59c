/*
 * Spherical-Earth helpers in kilometres that turn a surface distance into a central angle in
 * radians and compare the straight chord with that arc.
 */
package gpf.world.locator;

public class Earth {

	public static final double radius = 6378.135;
	public static final double getPerimeter() { return Math.PI * Earth.radius * 2.0; }

	public static final double getAngle(double distance) {
		return distance / Earth.radius;
	}

	/**
	 * The chord equals 2·radius·sin(angle/2).
	 */
	public static final double getStraightPath(double angle) {
		double xa = radius * Math.cos( angle ) - radius;
		double ya = radius * Math.sin( angle );
		
		return Math.sqrt( xa * xa + ya * ya );
	}

	/**
	 * For 50 km the chord is shorter by about d³/(24r²), near 0.000128 km, which main prints as
	 * about 0.13 m.
	 */
	public static final double getStraightPathToRealDistanceError(double distance) { return Math.abs( Earth.getStraightPath( Earth.getAngle( distance ) ) - distance ); }

	public static void main(String[] args) {
		double d = 50.0;			// distance on surface
		System.out.println( "distance      :" + d + "km" );
		System.out.println( "straight path :" + Earth.getStraightPath( Earth.getAngle( d ) ) + "km" );
		System.out.println( "error:" + 1000.0 * Earth.getStraightPathToRealDistanceError( d ) + "m" );
	}
}
