/*
 * Combines four separate notification services, one each for behaviour, capability, state and
 * event, behind a single object. Each typed add, remove and fire call delegates only to its
 * matching service, so, for example, fireStateChanged reaches only state observers. An object
 * observer is registered with all four services at once and removed from all four at once. Because
 * each service stores observers in a set, registering the same object both as an object observer
 * and as a state observer still yields a single state notification.
 */
package gpf.notification;

import gpi.notification.BehaviourObserver;
import gpi.notification.CapabilityObserver;
import gpi.notification.EventObserver;
import gpi.notification.ObjectNotification;
import gpi.notification.ObjectObserver;
import gpi.notification.StateObserver;

public class ObjectNotificationService<C, S, B, E> implements ObjectNotification<C, S, B, E> {

   /**
    * All four services are created eagerly, so no delegate call ever meets a null field.
    */
   protected BehaviourNotificationService<B> bns = new BehaviourNotificationService<B>();
   protected CapabilityNotificationService<C> cns = new CapabilityNotificationService<C>();
   protected StateNotificationService<S> sns = new StateNotificationService<S>();
   protected EventNotificationService<E> ens = new EventNotificationService<E>();

   @Override
   public void addBehaviourObserver(BehaviourObserver<B> observer) {
      bns.addBehaviourObserver(observer);
   }

   @Override
   public void addCapabilityObserver(CapabilityObserver<C> observer) {
      cns.addCapabilityObserver(observer);
   }

   @Override
   public void addEventObserver(EventObserver<E> observer) {
      ens.addEventObserver(observer);
   }

   @Override
   public void addObjectObserver(ObjectObserver<C, S, B, E> observer) {
      // One observer object joins all four sets; each underlying set skips it if it is already
      // registered there.
      bns.addBehaviourObserver(observer);
      cns.addCapabilityObserver(observer);
      ens.addEventObserver(observer);
      sns.addStateObserver(observer);
   }

   @Override
   public void addStateObserver(StateObserver<S> observer) {
      sns.addStateObserver(observer);
   }

   @Override
   public void fireBehaviourChanged(B behaviour) {
      bns.fireBehaviourChanged(behaviour);
   }

   @Override
   public void fireCapabilityChanged(C capability) {
      cns.fireCapabilityChanged(capability);
   }

   @Override
   public void fireStateChanged(S state) {
      sns.fireStateChanged(state);
   }

   @Override
   public void fireEvent(E event) {
      ens.fireEvent(event);
   }

   @Override
   public void removeBehaviourObserver(BehaviourObserver<B> observer) {
      bns.removeBehaviourObserver(observer);
   }

   @Override
   public void removeCapabilityObserver(CapabilityObserver<C> observer) {
      cns.removeCapabilityObserver(observer);
   }

   @Override
   public void removeEventObserver(EventObserver<E> observer) {
      ens.removeEventObserver(observer);
   }

   @Override
   public void removeObjectObserver(ObjectObserver<C, S, B, E> observer) {
      // Removes the observer from every set, including registrations made through the single-kind
      // add methods, since the sets cannot tell them apart.
      bns.removeBehaviourObserver(observer);
      cns.removeCapabilityObserver(observer);
      ens.removeEventObserver(observer);
      sns.removeStateObserver(observer);
   }

   @Override
   public void removeStateObserver(StateObserver<S> observer) {
      // After addObjectObserver, this removes only the state registration; the other three kinds
      // keep notifying that observer.
      sns.removeStateObserver(observer);
   }
}
