/*
 * Single callback receiving a state object of type T.
 */
package gpi.notification;

public interface StateObserver<T> {

    public void stateChanged(T stateObject);

}
