package gpf.math.sp;

/**
 * Untimed counterpart of EventInput: events are submitted without a time.
 */
public interface FlowInput<T> {
   /**
    * Submit a new event to the input
    * The input does not need/get to know the origin of the event
    * @param event
    */
   public void input(T event);
}
