/*
 * Looks up the "Hello" stub in the RMI registry on the host named by the first argument, or on the
 * local host when none is given, and prints the result of one remote sayHello call.
 */
package gpf.xio.rmi_example;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

public class Client 
{
    public static void main(String[] args) 
    {
        String host = (args.length < 1) ? null : args[0];

        try 
        {
            Registry registry = LocateRegistry.getRegistry(host);
            Hello stub = (Hello) registry.lookup("Hello");
            String response = stub.sayHello();
            System.out.println("response:" + response);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
}
