/*
 * Combines the capability, state, behaviour and event notification interfaces, with one type
 * parameter each, and adds registration of one ObjectObserver that implements all four callbacks.
 */
package gpi.notification;

@SuppressWarnings("static")
public interface ObjectNotification<C, S, B, E> extends CapabilityNotification<C>, StateNotification<S>, BehaviourNotification<B>, EventNotification<E> {

    public void addObjectObserver(ObjectObserver<C, S, B, E> observer);

    public void removeObjectObserver(ObjectObserver<C, S, B, E> observer);
}
