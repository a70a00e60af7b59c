/*
 * Enumerates six mass units as plain constants, with no conversion factors attached.
 */
package gpf.metrics;

public enum Mass {
   MILLIGRAM,GRAM,KILOGRAM,TON,
   POUND,STONE
}
