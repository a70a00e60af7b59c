/*
 * Package-private RMI Remote registration of remote Observer instances; no fire method is declared
 * here.
 */
package gpi.notification.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

interface Notification<T> extends Remote {

    void addObserver(Observer<T> observer) throws RemoteException;

    void removeObserver(Observer<T> observer) throws RemoteException;

}
