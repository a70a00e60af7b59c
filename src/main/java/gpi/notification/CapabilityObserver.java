/*
 * Single callback receiving a capability value of type T.
 */
package gpi.notification;

public interface CapabilityObserver<T> {

    public void capabilityChanged(T capability);

}
