/*
 * Function computing (1 - x) raised to the parameter; PowerDecay(2) maps 0.25 to 0.5625.
 */
package gpf.math.function;

public class PowerDecay
extends UnaryFunction {

    public PowerDecay(float parameter) {
        super(parameter);
    }

    @Override public float
    get(float x) {
        return (float)Math.pow(1 - x, parameter);
    }
}
