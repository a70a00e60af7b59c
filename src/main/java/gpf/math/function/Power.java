/*
 * Function raising its input to the parameter through Math.pow, so Power(2) maps 3 to 9.
 */
package gpf.math.function;

public class Power
extends UnaryFunction {

    public Power(float parameter) {
        super(parameter);
    }

    @Override public float
    get(float x) {
        return (float)Math.pow(x, parameter);
    }
}
