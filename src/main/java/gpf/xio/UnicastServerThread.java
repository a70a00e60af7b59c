/*
 * Keeps one accepted client socket available on a configurable port from a background loop. While
 * keep holds, each pass either opens the server socket and blocks in accept until a client
 * arrives, or closes client and server; it then sleeps period milliseconds. Every client it
 * stores, including null when one is dropped, goes to the listener through setClient, so the
 * listener and port should be set before start.
 */
package gpf.xio;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/*
 *  The UnicastServerThread takes care of accepting client connections and it informs an assigned
 *  UnicastServerThreadListener of new connections. Besides that, the UnicastServerThread is
 *  quite robust when dealing with connection problems.
 */
public class UnicastServerThread extends Thread
{
    protected UnicastServerThreadListener listener;
    public UnicastServerThreadListener getListener() { return listener; }
    public void setListener(UnicastServerThreadListener listener) { this.listener = listener; }
    
    protected int port;
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; }
    
    protected boolean enabled = true;
    public boolean getEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    
    protected boolean keep = true;
    protected long period = 1000L;
    protected Socket client;
    protected ServerSocket server;

    public long getPeriod() { return period; }
    public void setPeriod(long period) { this.period = period; }

    public Socket getClient() { return client; }

    public ServerSocket getServer() { return server; }
    
    /**
     * Ends run after the current pass; a thread blocked in accept sees this only once accept
     * returns.
     */
    public void discard() { keep = false; }

    /**
     * Drops the client reference without closing it and closes the server socket; a run thread
     * blocked in accept then gets an IOException, and stayEnabled reopens the server and accepts a
     * new client.
     */
    public synchronized void reset() 
    { 
        setClient(null);    
        if(server != null) try { server.close(); } catch (IOException ex) { }
        server = null;
    }
    
    @Override
    public void run() 
    {        
        while(keep)
        {         
            if(enabled) stayEnabled();
            else stayDisabled();
            
            try { sleep(period); } catch (InterruptedException ex) { }
        }
    }
 
    /**
     * Returns once a client is held on the current port. A port outside the valid range makes the
     * ServerSocket constructor throw IllegalArgumentException, which disables the thread, so the
     * next pass closes everything.
     */
    protected void stayEnabled()
    {
        try
        {
            // Retries after an IOException, pausing period milliseconds between attempts.
            while(keep && enabled)
            {
                try
                {
                    ensureConnection();
                    validateConnection();
                    return;                
                }
                // retry until the connection is established
                catch (IOException ex) 
                {
                    try { sleep(period); } catch (InterruptedException ie) { }
                }
            }
        }
        catch (IllegalArgumentException ex)
        {
            enabled = false;
            return;
        }            
    }
    
    /**
     * Retries the closing with no pause until neither close throws.
     */
    protected void stayDisabled()
    {
        while (true)
        {
            try
            {
                ensureNoConnection();
                return;
            }
            // retry until the sockets are closed
            catch (IOException ex) 
            {
            }
        }
    }
    
    protected void ensureNoConnection() throws IOException
    {
        if(client != null) { client.close(); setClient(null); }
        if(server != null) { server.close(); server = null; }         
    }
    
    protected void ensureConnection() throws IOException, IllegalArgumentException
    {
        if(server == null)
        {            
            debug("open server socket on:" + port);
            server = new ServerSocket(port);
        }
        // Blocks here until a client connects; later passes skip this while client is set.
        if(client == null) setClient(server.accept());
    }
    
    protected void validateConnection() throws IOException
    {
        // Reopens when setPort has changed the port: for example, bound to 4000 with port set to
        // 4001, the client and server close, a new server binds 4001 and accept blocks again.
        if(server.getLocalPort() != port)
        {
            client.close();
            server.close();
            debug("change server socket to: " + port);
            server = new ServerSocket(port);
            setClient(server.accept());
        }              
    }
    
    protected void setClient(Socket client)
    {
        this.client = client;
        if(listener != null)
        {
            debug("notify: " + listener + " for new UnicastServerThread client");
            listener.clientChanged(client);
        }
    }
    
    private static void print(String msg)
    {
    }
    private static void debug(String msg)
    {
    }
    private static void warn(String msg)
    {
        output(msg);
    }
    /**
     * Indents the message by the caller's stack depth; a stack of 6 frames gives 5 spaces.
     */
    private static void output(String msg)
    {
        int size = Thread.currentThread().getStackTrace().length - 1;
            
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < size; i++) sb.append(' ');
        sb.append(msg);
        
        System.out.println(sb);
    }
}
