/*
 * RMI Remote registration of state observers, without a fire method; both methods declare
 * RemoteException.
 */
package gpi.notification.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface StateNotification<T> extends Remote {

    public void addStateObserver(StateObserver<T> observer) throws RemoteException;

    public void removeStateObserver(StateObserver<T> observer) throws RemoteException;

}
