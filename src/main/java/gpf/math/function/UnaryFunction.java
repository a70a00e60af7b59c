/*
 * Abstract base for Functions configured by a single float parameter that subclasses read in get.
 */
package gpf.math.function;

import gpf.math.Function;

public abstract class UnaryFunction
implements Function {
    public float parameter;
    
    public
    UnaryFunction(float parameter) {
        this.parameter = parameter;
    }
}
