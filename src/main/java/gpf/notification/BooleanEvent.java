/*
 * Pairs a Boolean payload with an event source that is passed to SimpleEvent; the constructor
 * boxes the primitive, while setData also accepts null.
 */
package gpf.notification;

import gpi.notification.DataEvent;

public class BooleanEvent<T> extends SimpleEvent<T> implements DataEvent<Boolean,T> {
   protected Boolean data;

   @Override
   public Boolean getData() {
      return this.data;
   }

   @Override
   public void setData(Boolean data) {
      this.data = data;
   }

   public BooleanEvent(boolean value,T source) {
      super(source);
      this.data = value;
   }
}
