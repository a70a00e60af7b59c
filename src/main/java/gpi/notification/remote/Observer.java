/*
 * RMI Remote callback receiving the changed value of type T.
 */
package gpi.notification.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

@SuppressWarnings("static")
public interface Observer<T> extends Remote {

    void changed(T observable) throws RemoteException;

}
