package gpf.metrics;

/**
 *
 * @param <V> the value type of the number
 */
public class QNumber<U,V> {

    /**
     * May stay null; only getValue(U) needs it, and only when the units differ.
     */
    protected UnitConversionModel<U,V> cm;
    protected U unit;
    protected V value;

    /**
     * Returns the conversion model used for converting the stored value to
     * other units
     * @return
     */
    public UnitConversionModel<U, V> getCm() {
        return cm;
    }

    /**
     * Sets the conversion model used for converting the stored value to
     * other units
     * @param cm
     */
    public void setCm(UnitConversionModel<U, V> cm) {
        this.cm = cm;
    }

    
    public U getUnit() {
        return unit;
    }

    public void setUnit(U unit) {
        this.unit = unit;
    }

    public V getValue() {
        return value;
    }

    /**
     * Changes the value only; the unit stays, so the number is reinterpreted, not converted.
     */
    public void setValue(V value) {
        this.value = value;
    }

    /**
     * Equal units return the stored value without touching cm. The argument must be non-null,
     * since equals is called on it.
     */
    public V getValue(U unit) {
        if(unit.equals(this.unit))
            return this.value;

        if(cm==null)
            throw new NullPointerException("conversion model not set");

        return cm.convert(this.value, this.unit, unit);
    }

    public void setValue(V value, U unit){
        this.value = value;
        this.unit = unit;
    }
    
}
