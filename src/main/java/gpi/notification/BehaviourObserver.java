/*
 * Single callback receiving a behaviour value of type T.
 */
package gpi.notification;

@SuppressWarnings("static")
public interface BehaviourObserver<T> {

    public void behaviourChanged(T behaviour);

}
