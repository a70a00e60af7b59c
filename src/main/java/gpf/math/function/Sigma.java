/*
 * Function returning the sum of every component function evaluated at the same input, or 0 when
 * there are none.
 */
package gpf.math.function;

import gpf.math.Function;

public class Sigma
extends CompoundFunction {

    public
    Sigma(Function ...functions) {
        super(functions);
    }

    @Override public float
    get(float x) {
        float sigma = 0;
        for(Function function : functions) {
            sigma += function.get(x);
        }
        return sigma;
    }
}
