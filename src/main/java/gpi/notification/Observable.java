package gpi.notification;

/**
 * Declares the add/remove methods for an observable
 */
@Deprecated
public interface Observable<T> {

    /**
     * Adds an observer to be notified
     */
    public void addObserver(T observer);

    /**
     * Removes an observer from the list of observers
     */
    public void removeObserver(T observer);

}
