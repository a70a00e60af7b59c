/*
 * Sends one value to a TCP server on each post call, using a short text handshake. Each PostThread
 * connects to address and port, sends the serialized string "upload" and waits for "ready". It
 * then lets the WriteAgent write data straight onto the socket and waits for "ok". Setters report
 * readiness through ns, and the thread reports progress messages, exceptions and a busy flag (true
 * at start, false before each return) through the same ns. The thread reads address, port, data
 * and writeAgent as each step runs, so changing them during a transfer changes what that transfer
 * uses.
 */
package gpf.xio;

import gpf.notification.ObjectNotificationService;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.Socket;

public class TCPOutputTray<T> implements OutputTray<T>
{
    protected String address;
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; checkCapabilities(); }
    
    protected T data;
    public T getData() { return data; }
    public void setData(T data) { this.data = data; checkCapabilities(); }
    
    protected int port = -1;
    protected WriteAgent<? super T> writeAgent;
    
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; checkCapabilities(); }
    
    public WriteAgent<? super T> getWriteAgent() { return writeAgent; }
    public void setWriteAgent(WriteAgent<? super T> writeAgent) { this.writeAgent = writeAgent; checkCapabilities(); }
    
    protected ObjectNotificationService<Boolean, String, Boolean, Object> ns = new ObjectNotificationService<>();
    
    public ObjectNotificationService<Boolean, String, Boolean, Object> getNs() { return ns; }
    
    public TCPOutputTray() { }
    public TCPOutputTray(WriteAgent<? super T> writeAgent) {  this.writeAgent = writeAgent; }
    
    /**
     * Publishes isReady after each setter, so listeners see readiness change when the last
     * required field is set or one is cleared.
     */
    public void checkCapabilities() { ns.fireCapabilityChanged(isReady()); }

    /**
     * Filter for the server's replies: classes other than String are rejected, so readObject
     * throws and run routes the exception through fail; a null serialClass covers checks that
     * carry no class and is left undecided.
     */
    private static ObjectInputFilter.Status acceptStrings(ObjectInputFilter.FilterInfo info)
    {
        Class<?> type = info.serialClass();
        if(type == null || type == String.class) return ObjectInputFilter.Status.UNDECIDED;
        return ObjectInputFilter.Status.REJECTED;
    }

    /**
     * Ready needs a write agent, a non-empty address, data and a port of zero or more; for
     * example, the default port of -1 keeps this false until setPort is called.
     */
    @Override
    public boolean isReady() 
    {
        if(writeAgent == null) return false;
        if(address == null) return false;
        if(address.length() == 0) return false;
        if(data == null) return false;
        if(port < 0) return false;
        return true;
    }

    @Override
    public void post()
    {
        // Returns at once; each call runs a separate transfer on its own thread.
        new PostThread().start();
    }

    public class PostThread extends Thread
    {
        /**
         * Shared exit for failures: closes the socket, passes the exception on as an event, and
         * clears the busy flag.
         */
        public void fail(Exception ex)
        {
            closeClient();
            ns.fireEvent(ex);
            ns.fireBehaviourChanged(false);
        }

        /**
         * Belongs to this transfer and stays null until the connect succeeds, so closeClient does
         * nothing after a failed connect.
         */
        private Socket client;

        private void closeClient()
        {
            if(client == null) return;
            // Close errors are dropped because the transfer is already ending.
            try { client.close(); } catch (IOException ignored) { }
        }
        
        @Override
        public void run() 
        {            
            ns.fireBehaviourChanged(true);
        
            ns.fireEvent("connect...");
            try 
            {
                client = new Socket(address, port);
            }  
            catch (Exception ex)
            {
                fail(ex);
                return;
            }
            ns.fireEvent("connected to " + address + " - acquire i/o streams");
            
            OutputStream out = null;
            InputStream in = null;
            try
            {
                out = client.getOutputStream();
                in = client.getInputStream();
            } 
            catch (IOException ex)
            {
                fail(ex);
                return;
            }    
            ns.fireEvent("connected to " + address + " - request transfer");
            
            ObjectOutputStream oos;
            ObjectInputStream ois;
            try
            {                
                // The output stream is built first because the ObjectInputStream constructor
                // blocks until the server's stream header arrives.
                oos = new ObjectOutputStream(out);
                ois = new ObjectInputStream(in);
                ois.setObjectInputFilter(TCPOutputTray::acceptStrings);
            } 
            catch (Exception ex)
            {
                fail(ex);
                return;
            }
            
            try
            {                            
                oos.writeObject("upload");
                ns.fireEvent("upload");
            } 
            catch (IOException ex)
            {
                fail(ex);
                return;
            }

            
            try
            {                
                // A null reply makes ready.equals throw, and the Exception branch turns that into
                // fail.
                String ready = (String)ois.readObject();
                if(!ready.equals("ready"))
                {
                    closeClient();
                    ns.fireEvent("server not ready:" + ready);
                    ns.fireBehaviourChanged(false);
                    return;
                }
                else ns.fireEvent("> " + ready);
            } 
            catch (Exception ex)
            {
                fail(ex);
                return;
            }
            
            try
            {
                // The payload goes to the raw socket stream, not through oos, so after the
                // serialized "upload" string the bytes follow whatever format the agent writes.
                writeAgent.write(data, out);
            } 
            catch (IOException ex)
            {
                fail(ex);
                return;
            }

            
            try
            {
                String ok = (String)ois.readObject();
                ns.fireEvent("> " + ok);
                // Anything but "ok" closes the socket and ends here.
                if(!ok.equals("ok")) 
                {
                    closeClient();
                    ns.fireBehaviourChanged(false);
                    return;
                }
            } 
            catch (Exception ex)
            {
                fail(ex);
                return;
            }
            
            ns.fireEvent("transfer complete - closing socket");
            try
            {
                // If this close throws, fail closes again through closeClient, which drops the
                // second error.
                client.close();
            } 
            catch (IOException ex)
            {
                fail(ex);
                return;
            }
            
            ns.fireEvent("transaction complete");
            ns.fireBehaviourChanged(false);
        }
        
    }       
}
