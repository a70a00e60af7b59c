/*
 * Function that adds the stored parameter to its input.
 */
package gpf.math.function;

public class Add
extends UnaryFunction {

    public Add(float parameter) {
        super(parameter);
    }

    public float
    get(float x) {
        return x+parameter;
    }
}
