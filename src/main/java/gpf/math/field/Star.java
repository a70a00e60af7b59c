/*
 * Field that takes a sign-keeping square root of each coordinate, then squares and sums them,
 * which gives |x| + |y|.
 */
package gpf.math.field;

import gpf.math.Field;

public class Star
implements Field {
    public float
    get(float x, float y) {
        float x2 = (x>=0) ? (float)Math.sqrt(x) : -(float)Math.sqrt(-x);
        float y2 = (y>=0) ? (float)Math.sqrt(y) : -(float)Math.sqrt(-y);
        
        return x2*x2 + y2*y2;

    }
}
