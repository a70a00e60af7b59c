/*
 * Registers and unregisters inputs that accept events of type T or of any supertype of T.
 */
package gpf.math.sp;

public interface EventStream<T> {
   public void addInput(EventInput<? super T> input);
   public void removeInput(EventInput<? super T> input);
}
