/*
 * Single callback receiving an event of type T.
 */
package gpi.notification;

@SuppressWarnings("static")
public interface EventObserver<T> {

    public void eventOccured(T event);

}
