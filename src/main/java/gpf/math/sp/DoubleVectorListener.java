/*
 * Declares one callback, changed, that receives a double array.
 */
package gpf.math.sp;

public interface DoubleVectorListener {
   public void changed(double[] value);
}
