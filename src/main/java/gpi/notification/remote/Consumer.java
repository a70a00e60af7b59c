package gpi.notification.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Variation of {@link Observer} accepting segmented data.<br/>
 * Implement this interface to receive data that should be continuously
 * consumed.
 */
public interface Consumer<T> extends Remote {

    /**
     * Every submit is a remote call and may fail with RemoteException.
     */
    public void submit(T data) throws RemoteException;

}
