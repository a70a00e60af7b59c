/*
 * Function that multiplies its input by the parameter.
 */
package gpf.math.function;

public class Mul
extends UnaryFunction {

    public Mul(float parameter) {
        super(parameter);
    }

    public float
    get(float x) {
        return x*parameter;
    }
}
