/*
 * Hands out its RMI stub over a plain socket on port 4567 instead of through a registry. The
 * constructor opens the server socket and starts SThread. SThread accepts a single client, exports
 * this Server on an anonymous port, writes the stub and then closes both sockets, so only the
 * first client gets a stub.
 */
package gpf.xio.rmi_example2;

import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;

public class Server implements Hello 
{    
    public String sayHello() 
    {
        return "Hello, world! - i was born at:" + new Date(date).toString();
    }

    protected ServerSocket socket;
    protected Socket client;
    
    /**
     * Set when the instance is created, before the constructor body runs, so sayHello reports that
     * moment.
     */
    protected long date = System.currentTimeMillis(); 
    
    public Server() 
    {
        try 
        {
            System.out.println("creating server socket");
            socket = new ServerSocket(4567);
            
            System.out.println("starting thread");
            new SThread().start();
            
            System.out.println("waiting for client");
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }
    
    public class SThread extends Thread { 
                
        public void run()
        {
            try
            {
                client = socket.accept();
                
                System.out.println("client accepted and socket returned");
                
                OutputStream os = client.getOutputStream();
                        
                System.out.println("output stream created");
                
                ObjectOutputStream oos = new ObjectOutputStream(os);
                
                System.out.println("get stub");
                // Export happens only after a client connects; the exported object stays reachable
                // after both sockets close, which lets the client's later sayHello call succeed.
                Hello stub = (Hello)UnicastRemoteObject.exportObject(Server.this, 0);
    
                System.out.println("write stub to output stream");
                oos.writeObject(stub);
                // Flushing sends the stub bytes before the finally block closes the socket.
                oos.flush();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if (client != null) client.close();
                    // Closing the server socket stops further clients from connecting.
                    socket.close();
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }     
        }
        
    } 
    
    public static void main(String args[]) 
    {
        try 
        {
            new Server();
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
            e.getCause().printStackTrace();
        }
    }
}
