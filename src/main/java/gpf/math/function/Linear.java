/*
 * Function computing offset + x * slope; the constructor takes slope first, so new Linear(2, 1)
 * maps 3 to 7.
 */
package gpf.math.function;

import gpf.math.Function;

public class Linear
implements Function {
    public float offset = 0;
    public float slope = 1;
    
    public Linear(float slope, float offset) {
        this.slope = slope;
        this.offset = offset;
    }

    @Override public float
    get(float x) {
        return offset + x*slope;
    }
}
