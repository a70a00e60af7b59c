/*
 * RMI Remote counterpart of the behaviour notification interface, with registration only and no
 * fire method; each call may throw RemoteException.
 */
package gpi.notification.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

@SuppressWarnings("static")
public interface BehaviourNotification<T> extends Remote {

    public void addBehaviourObserver(BehaviourObserver<T> observer) throws RemoteException;

    public void removeBehaviourObserver(BehaviourObserver<T> observer) throws RemoteException;

}
