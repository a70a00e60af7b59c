/*
 * Declares one callback, changed, that receives a boolean array.
 */
package gpf.math.sp;

public interface BooleanVectorListener {
   public void changed(boolean[] value);
}
