/*
 * Keeps a set of state observers and calls stateChanged on each one with every fired state.
 * Registering the same observer again leaves the HashSet unchanged, and the call order across
 * observers is unspecified.
 */
package gpf.notification;

import gpi.notification.StateNotification;
import gpi.notification.StateObserver;

import java.util.HashSet;
import java.util.Set;

public class StateNotificationService<T> implements StateNotification<T> {
   protected Set<StateObserver<T>> observers;

   @Override
   public void addStateObserver(StateObserver<T> observer) {
      // The set is built on the first registration; before that, firing or removing does nothing.
      if ( observers == null ) {
         observers = new HashSet<StateObserver<T>>();
      }
      observers.add(observer);
   }

   @Override
   public void fireStateChanged(T state) {
      if ( observers == null ) {
         return;
      }
      // Observers are called one after another on the calling thread; an exception from one of
      // them stops delivery to the rest.
      for ( StateObserver observer : observers ) {
         observer.stateChanged(state);
      }
   }

   @Override
   public void removeStateObserver(StateObserver<T> observer) {
      if ( observers == null ) {
         return;
      }
      observers.remove(observer);
   }
}
