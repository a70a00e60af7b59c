/*
 * Single observer type implementing the capability, state, behaviour and event callbacks together.
 */
package gpi.notification;

@SuppressWarnings("static")
public interface ObjectObserver<C, S, B, E> extends CapabilityObserver<C>, StateObserver<S>, BehaviourObserver<B>, EventObserver<E> {

}
