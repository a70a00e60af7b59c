/*
 * RMI Remote registration of event observers, without a fire method; both methods declare
 * RemoteException.
 */
package gpi.notification.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

@SuppressWarnings("static")
public interface EventNotification<T> extends Remote {

    public void addEventObserver(EventObserver<T> observer) throws RemoteException;

    public void removeEventObserver(EventObserver<T> observer) throws RemoteException;

}
