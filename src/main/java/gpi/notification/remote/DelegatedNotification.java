/*
 * RMI Remote accessor for a delegate object of type S.
 */
package gpi.notification.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface DelegatedNotification<S> extends Remote {

	public S getNotificationDelegate() throws RemoteException;

}
