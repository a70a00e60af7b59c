/*
 * Remote interface whose single method RMI clients call through a stub.
 */
package gpf.xio.rmi_example;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Hello extends Remote 
{
    String sayHello() throws RemoteException;
}
