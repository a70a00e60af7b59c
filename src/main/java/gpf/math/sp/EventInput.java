package gpf.math.sp;

/**
 * Timed counterpart of FlowInput: the caller supplies a time with each event.
 */
public interface EventInput<T> {
   /**
    * Submit a new event to the input
    * The input does not need/get to know the origin of the event
    * @param event
    */
   public void input(T event, long time);
}
