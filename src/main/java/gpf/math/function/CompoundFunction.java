/*
 * Abstract base for Functions built from an ordered array of other Functions passed as varargs.
 */
package gpf.math.function;

import gpf.math.Function;

public abstract class CompoundFunction
implements Function {
    public Function[] functions;
    
    public
    CompoundFunction(Function ...functions) {
        this.functions = functions;
    }

}
