/*
 * Keeps a set of capability observers and forwards each fired capability to every observer
 * registered at that moment. Duplicate registrations collapse to one entry in the HashSet, and the
 * notification order is unspecified.
 */
package gpf.notification;

import gpi.notification.CapabilityNotification;
import gpi.notification.CapabilityObserver;

import java.util.HashSet;
import java.util.Set;

public class CapabilityNotificationService<T> implements CapabilityNotification<T> {

   protected Set<CapabilityObserver<T>> observers;

   @Override
   public void addCapabilityObserver(CapabilityObserver<T> observer) {
      // Allocation is deferred until the first observer arrives; the fire and remove methods
      // return early while the set is still null.
      if ( observers == null ) {
         observers = new HashSet<CapabilityObserver<T>>();
      }
      observers.add(observer);
   }

   @Override
   public void fireCapabilityChanged(T capability) {
      if ( observers == null ) {
         return;
      }
      // A callback that changes the registrations while this loop runs causes
      // ConcurrentModificationException.
      for ( CapabilityObserver observer : observers ) {
         observer.capabilityChanged(capability);
      }
   }

   @Override
   public void removeCapabilityObserver(CapabilityObserver<T> observer) {
      if ( observers == null ) {
         return;
      }
      observers.remove(observer);
   }
}
