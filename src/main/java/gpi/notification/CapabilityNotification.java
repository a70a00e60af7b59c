/*
 * Declares adding and removing CapabilityObserver instances, plus a fire method taking a
 * capability value of type T.
 */
package gpi.notification;

public interface CapabilityNotification<T> {

    public void addCapabilityObserver(CapabilityObserver<T> observer);

    public void removeCapabilityObserver(CapabilityObserver<T> observer);

    public void fireCapabilityChanged(T capability);

}
