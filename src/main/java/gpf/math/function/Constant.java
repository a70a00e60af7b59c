/*
 * Function that ignores its input and returns the parameter, which is zero by default.
 */
package gpf.math.function;

public class Constant
extends UnaryFunction {

    public Constant() {
        super(0);
    }
    
    public Constant(float value) {
        super(value);
    }

    @Override public float
    get(float x) {
        return parameter;
    }
}
