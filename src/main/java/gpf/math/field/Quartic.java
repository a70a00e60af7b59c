/*
 * Field summing the fourth powers of x and y, so it is never negative.
 */
package gpf.math.field;

import gpf.math.Field;

public class Quartic
implements Field {
    public float
    get(float x, float y) {
        return x*x*x*x + y*y*y*y;
    }
}
