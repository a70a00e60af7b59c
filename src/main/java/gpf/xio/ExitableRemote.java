/*
 * RMI remote interface with a single exit call that may fail with RemoteException.
 */
package gpf.xio;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ExitableRemote extends Remote {
	
	public void exit () throws RemoteException;

}
