/*
 * Declares one callback, changed, that receives a float array.
 */
package gpf.math.sp;

public interface FloatVectorListener {
   public void changed(float[] value);
}
