/*
 * Declares one callback, changed, that receives a long array.
 */
package gpf.math.sp;

public interface LongVectorListener {
   public void changed(long[] value);
}
