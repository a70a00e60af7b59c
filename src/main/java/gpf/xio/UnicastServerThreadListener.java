/*
 * Callback for each client socket a UnicastServerThread stores, null included.
 */
package gpf.xio;

import java.net.Socket;

public interface UnicastServerThreadListener
{
    public void clientChanged(Socket client);
}
