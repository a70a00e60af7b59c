/*
 * Keeps a set of event observers and calls eventOccured on each one for every fired event. Adding
 * an observer twice has no extra effect because a HashSet holds it once, and the delivery order is
 * unspecified.
 */
package gpf.notification;

import gpi.notification.EventNotification;
import gpi.notification.EventObserver;

import java.util.HashSet;
import java.util.Set;

public class EventNotificationService<T> implements EventNotification<T> {
   protected Set<EventObserver<T>> observers;

   @Override
   public void addEventObserver(EventObserver<T> observer) {
      // Until the first add, observers is null; fireEvent and removeEventObserver both check for
      // that and do nothing.
      if ( observers == null ) {
         observers = new HashSet<EventObserver<T>>();
      }
      observers.add(observer);
   }

   @Override
   public void fireEvent(T event) {
      if ( observers == null ) {
         return;
      }
      for ( EventObserver observer : observers ) {
         observer.eventOccured(event);
      }
   }

   @Override
   public void removeEventObserver(EventObserver<T> observer) {
      if ( observers == null ) {
         return;
      }
      observers.remove(observer);
   }
}
