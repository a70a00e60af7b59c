/*
 * Function that returns its input unchanged.
 */
package gpf.math.function;

import gpf.math.Function;

public class Identity
implements Function {

    @Override public float
    get(float x) {
        return x;
    }
}
