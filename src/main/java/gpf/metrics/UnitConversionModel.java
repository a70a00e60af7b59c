/*
 * Converts a value of type V between two units that the caller names.
 */
package gpf.metrics;

public interface UnitConversionModel<U,V> {
    public V convert(V value,U fromUnit,U toUnit);
}
