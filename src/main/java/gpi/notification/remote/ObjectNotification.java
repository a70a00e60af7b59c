/*
 * Combines the four remote registration interfaces; each addition or removal may throw
 * RemoteException.
 */
package gpi.notification.remote;

@SuppressWarnings("static")
public interface ObjectNotification<C, S, B, E> extends CapabilityNotification<C>, StateNotification<S>, BehaviourNotification<B>, EventNotification<E> {

}
