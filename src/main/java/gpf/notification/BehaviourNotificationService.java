/*
 * Keeps a set of behaviour observers and passes each fired behaviour to every observer registered
 * at that moment. Because the set is a HashSet, adding the same observer twice registers it once,
 * and the notification order is unspecified.
 */
package gpf.notification;

import gpi.notification.BehaviourNotification;
import gpi.notification.BehaviourObserver;

import java.util.HashSet;
import java.util.Set;

public class BehaviourNotificationService<T> implements BehaviourNotification<T> {
   protected Set<BehaviourObserver<T>> observers;

   @Override
   public void addBehaviourObserver(BehaviourObserver<T> observer) {
      // The set is created on the first add; fire and remove treat a missing set as empty.
      if ( observers == null ) {
         observers = new HashSet<BehaviourObserver<T>>();
      }
      observers.add(observer);
   }

   @Override
   public void fireBehaviourChanged(T behaviour) {
      if ( observers == null ) {
         return;
      }
      // An observer that adds or removes observers during this loop makes the HashSet iterator
      // throw ConcurrentModificationException.
      for ( BehaviourObserver observer : observers ) {
         observer.behaviourChanged(behaviour);
      }
   }

   @Override
   public void removeBehaviourObserver(BehaviourObserver<T> observer) {
      if ( observers == null ) {
         return;
      }
      observers.remove(observer);
   }
}
