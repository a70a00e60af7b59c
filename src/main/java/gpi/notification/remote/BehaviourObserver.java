/*
 * RMI Remote callback receiving a behaviour value of type T; it declares RemoteException.
 */
package gpi.notification.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

@SuppressWarnings("static")
public interface BehaviourObserver<T> extends Remote {

    public void behaviourChanged(T behaviour) throws RemoteException;

}
