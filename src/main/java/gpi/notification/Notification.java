/*
 * Declares adding and removing Observer instances, plus a fire method taking the changed value.
 */
package gpi.notification;

public interface Notification<T> {

    public void addObserver(Observer<T> observer);

    public void removeObserver(Observer<T> observer);

    public void fireChanged(T observable);

}
