/*
 * Declares adding and removing EventObserver instances, plus a fire method taking an event of type
 * T.
 */
package gpi.notification;

@SuppressWarnings("static")
public interface EventNotification<T> {

    public void addEventObserver(EventObserver<T> observer);

    public void removeEventObserver(EventObserver<T> observer);

    public void fireEvent(T event);
}
