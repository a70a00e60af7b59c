/*
 * RMI Remote callback receiving an event of type T; it declares RemoteException.
 */
package gpi.notification.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

@SuppressWarnings("static")
public interface EventObserver<T> extends Remote {

    public void eventOccured(T event) throws RemoteException;

}
