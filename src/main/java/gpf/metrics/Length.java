/*
 * Enumerates seven length units, four metric and three imperial, with no conversion factors
 * attached.
 */
package gpf.metrics;

public enum Length {
   MILLIMETER,CENTIMETER,METER,KILOMETER,
   INCH,FOOT,MILE
}
