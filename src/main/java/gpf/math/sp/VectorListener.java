/*
 * Declares one callback, changed, that receives an array of boxed Number values.
 */
package gpf.math.sp;

public interface VectorListener {
   public void changed(Number[] value);
}
