/*
 * Fetches a Hello stub over a plain socket instead of a registry: connects to port 4567 on the
 * loopback address, reads one serialized object, then calls sayHello through the stub.
 */
package gpf.xio.rmi_example2;

import gpf.xio.Utilities;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.Socket;

public class Client 
{
    public static void main(String[] args) 
    {
        String host = null;

        try 
        {
            System.out.println("create client socket");
            Socket client = new Socket(host, 4567);
            Hello stub;
            // The bootstrap socket closes before the call; the stub still works because the remote
            // call opens its own RMI connection to the exported object.
            try (client)
            {
                System.out.println("get input stream");
                InputStream is = client.getInputStream();
                
                System.out.println("create object input stream");
                ObjectInputStream ois = new ObjectInputStream(is);
                ois.setObjectInputFilter(Utilities::acceptRemote);
                
                System.out.println("read object");
                stub = (Hello)ois.readObject();
            }
            
            System.out.println("stub acquired");
            String response = stub.sayHello();
            System.out.println("response:" + response);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
}
