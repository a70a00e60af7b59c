/*
 * Field whose value is the sum of the cubes of x and y.
 */
package gpf.math.field;

import gpf.math.Field;

public class Cubic
implements Field {
    public float
    get(float x, float y) {
        return x*x*x + y*y*y;
    }
}
