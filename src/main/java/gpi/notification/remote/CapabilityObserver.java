/*
 * RMI Remote callback receiving a capability value of type T.
 */
package gpi.notification.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CapabilityObserver<T> extends Remote {

    public void capabilityChanged(T capability) throws RemoteException;

}
