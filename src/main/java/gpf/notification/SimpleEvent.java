package gpf.notification;

import gpi.notification.Event;

/**
 * An event that records its source and the time it was created, in milliseconds.
 */
public class SimpleEvent<T> implements Event<T> {
   protected T source;
   protected long time = System.currentTimeMillis();

   @Override
   public long getTime() {
      return this.time;
   }

   @Override
   public T getSource() {
      return this.source;
   }

   public SimpleEvent(T source) {
      this.source = source;
   }

   /**
    * Gives no source.
    */
   public SimpleEvent() {
   }
}
