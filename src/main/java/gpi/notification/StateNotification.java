/*
 * Declares adding and removing StateObserver instances, plus a fire method taking a state object
 * of type T.
 */
package gpi.notification;

public interface StateNotification<T> {

    public void addStateObserver(StateObserver<T> observer);

    public void removeStateObserver(StateObserver<T> observer);

    public void fireStateChanged(T stateObject);

}
