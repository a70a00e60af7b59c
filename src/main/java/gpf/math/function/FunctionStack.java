package gpf.math.function;

import gpf.math.Function;

/**
 * Similar to the {@link Sigma} function, this performs one after another, one
 * a result. The result of the last function is then returned.
 *
 */

public class FunctionStack
extends CompoundFunction {

    public
    FunctionStack(Function ...functions) {
        super(functions);
    }

    @Override public float
    get(float x) {
        // Feeds each output into the next function, first element first. An empty array returns x
        // unchanged.
        for(Function function : functions) {
            x = function.get(x);
        }
        return x;
    }
}
