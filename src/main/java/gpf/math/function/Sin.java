/*
 * Function returning sin(x / (2π · parameter)), so its period is 4π² times the parameter.
 */
package gpf.math.function;

public class Sin
extends UnaryFunction {

    public Sin(float parameter) {
        super(parameter);
    }

    @Override public float
    get(float x) {
        return (float)Math.sin(x/(Math.PI*parameter*2));
    }
}
