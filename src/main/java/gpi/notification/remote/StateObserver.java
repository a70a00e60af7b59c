/*
 * RMI Remote callback receiving a state object of type T.
 */
package gpi.notification.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface StateObserver<T> extends Remote {

    public void stateChanged(T stateObject) throws RemoteException;

}
