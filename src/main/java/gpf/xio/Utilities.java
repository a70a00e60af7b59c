package gpf.xio;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.net.UnknownHostException;
import java.rmi.Remote;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RemoteObject;

/** serves as host for utility methods for class within this module */
public class Utilities
{    
    /**
     * Connects to the given host and attempts to return the remote stub as object Remote 
     * 
     * @param host name or ip address of the remote, may be given as null to specify a localhost connection
     * @param port port number for the connection
     * @return the instance of type Remote as sent by the remote
     * @throws UnknownHostException when the host can not be contacted
     * @throws IOException when a connection can not be established and also when the remote stream becomes disturbed
     * @throws ClassNotFoundException when the class of the received object can not be found
     */
    public static Remote connectToRemote(String host, int port) throws UnknownHostException, IOException, ClassNotFoundException
    {
        // A null host connects to the loopback address.
        try (Socket socket = new Socket(host, port))                // UnknownHostException
        {
            InputStream is = socket.getInputStream();               // IOException
            ObjectInputStream ois = new ObjectInputStream(is);      // IOException
            // Only stub-related classes may be read. This must be set before readObject to take
            // effect.
            ois.setObjectInputFilter(Utilities::acceptRemote);
            return (Remote)ois.readObject();                        // IOException, ClassNotFoundException
        }
    }

    /**
     * Accepts classes that make up an RMI stub. These are remote types, RemoteObject subclasses,
     * client socket factories, and Proxy, which dynamic stubs are instances of. A null class is a
     * size or depth check, so it is left undecided.
     */
    public static ObjectInputFilter.Status acceptRemote(ObjectInputFilter.FilterInfo info)
    {
        Class<?> type = info.serialClass();
        if(type == null) return ObjectInputFilter.Status.UNDECIDED;
        if(Remote.class.isAssignableFrom(type) || RemoteObject.class.isAssignableFrom(type)
                || RMIClientSocketFactory.class.isAssignableFrom(type) || type == Proxy.class)
            return ObjectInputFilter.Status.UNDECIDED;
        return ObjectInputFilter.Status.REJECTED;
    }
}
