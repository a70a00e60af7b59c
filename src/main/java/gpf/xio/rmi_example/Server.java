/*
 * Exports a Server and binds its stub as "Hello" in the registry on the local host's default port.
 * That registry must already be running, since getRegistry only builds a reference and bind fails
 * otherwise.
 */
package gpf.xio.rmi_example;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

public class Server implements Hello 
{
    public Server() 
    {
    }

    public String sayHello() 
    {
        return "Hello, world!";
    }

    public static void main(String args[]) 
    {
        try 
        {
            Server obj = new Server();
            
            System.out.println("get stub");
            // Port 0 lets RMI pick the port the exported object listens on.
            Hello stub = (Hello) UnicastRemoteObject.exportObject(obj, 0);
            
            System.out.println("get registry");
            Registry registry = LocateRegistry.getRegistry();
            
            System.out.println("bind object");
            registry.bind("Hello", stub);

            System.out.println("server ready");
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
            if (e.getCause() != null) e.getCause().printStackTrace();
        }
    }
}
