/*
 * RMI Remote registration of capability observers, without a fire method; both methods declare
 * RemoteException.
 */
package gpi.notification.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CapabilityNotification<T> extends Remote {

    public void addCapabilityObserver(CapabilityObserver<T> observer) throws RemoteException;

    public void removeCapabilityObserver(CapabilityObserver<T> observer) throws RemoteException;

}
