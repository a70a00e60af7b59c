/*
 * Declares one callback, changed, that receives an int array.
 */
package gpf.math.sp;

public interface IntVectorListener {
   public void changed(int[] value);
}
