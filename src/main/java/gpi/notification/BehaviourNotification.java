/*
 * Declares adding and removing BehaviourObserver instances, plus a fire method taking a behaviour
 * value of type T.
 */
package gpi.notification;

@SuppressWarnings("static")
public interface BehaviourNotification<T> {

    public void addBehaviourObserver(BehaviourObserver<T> observer);

    public void removeBehaviourObserver(BehaviourObserver<T> observer);

    public void fireBehaviourChanged(T behaviour);

}
