/*
 * Keeps a set of generic observers and calls changed on each one with the object passed to
 * fireChanged. Because the set is a HashSet, duplicate observers are held once and the call order
 * is unspecified.
 */
package gpf.notification;

import gpi.notification.Notification;
import gpi.notification.Observer;

import java.util.HashSet;
import java.util.Set;

public class NotificationService<T> implements Notification<T> {
    protected Set<Observer<T>> observers;
    @Override
   public void addObserver(Observer<T> observer) {
      // The lazy set means a service with no observers holds no collection; the other two methods
      // check for null first.
      if ( observers == null ) {
         observers = new HashSet<Observer<T>>();
      }
      observers.add(observer);
   }

   @Override
   public void fireChanged(T observable) {
      if ( observers == null ) {
         return;
      }
      for ( Observer observer : observers ) {
         observer.changed(observable);
      }
   }

   @Override
   public void removeObserver(Observer<T> observer) {
      if ( observers == null ) {
         return;
      }
      observers.remove(observer);
   }
}
