/*
 * Field whose value is x squared plus y squared, the squared distance from the origin.
 */
package gpf.math.field;

import gpf.math.Field;

public class Isotropic
implements Field {
    public float
    get(float x, float y) {
        return x*x + y*y;
    }
}
