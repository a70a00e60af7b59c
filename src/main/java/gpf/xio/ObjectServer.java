package gpf.xio;

import gpf.ex.ExceptionMonitor;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Vector;

/** <p> 
 * This class can be used to forward objects to remote calls over a TCP/IP connection. 
 * The ObjectServer is instantiated by giving a TCP/IP port as argument. 
 * It will then listen to incoming call and open a TCP/IP connection for each call. 
 * It will not read anything from these connections and will write objects towards each connection as 
 * they are provided (using an ObjectOutputStream).
 * It is a one way call: the client can not write anything to the server. 
 * </p>
 *
 */

public class ObjectServer {
  
	// 
	// the client streams
	// 
	
	protected List<ObjectOutputStream> clientStreams = new Vector();
	
	// 
	// keep it running
	// 
	
	protected boolean keepRunning = true;
	
	// 
	// the server core
	// 
	
	protected ServerSocket server;
	
	// 
	// the verbose flag
	// 
	
	protected boolean verbose = false;
	
	public boolean getVerbose (){ return this.verbose;}
	public void setVerbose (boolean b) { this.verbose = b;}
	
	// 
	// the constructor
	// 
	
	public ObjectServer ( int port )  throws IOException {
		server = new ServerSocket ( port );
		print("start object server (" + port + ")");
		Waiter w = new Waiter();
		w.start();
	}
	
	// 
	// waiting for client
	// 
	
	public class Waiter extends Thread {
		public void run(){
			while ( keepRunning ) {
				Socket socket = null;
				try {
					// get new client
					socket = server.accept();
					// get data input
					OutputStream out = socket.getOutputStream();
					ObjectOutputStream oi = new ObjectOutputStream ( out );
					// register input
					clientStreams.add (oi);
					print("object server accepted a new client: " + clientStreams.size());
				} catch (Exception e) {
					if ( socket != null ) {
						try { socket.close(); } catch (IOException ce) {}
					}
					ExceptionMonitor.reportException(e, "cannot accept or use client socket");
				}
			}
		}
	}
	
	// 
	// sender : dispatch object to all clients
	// 
	
	public void dispatch ( Serializable object ){
		int size = clientStreams.size();
		System.out.println("dispatch to: " + size + " sinks");
		int n = 0;
		for ( int idx = 0 ; idx < clientStreams.size(); idx ++ ){
			ObjectOutputStream oi = clientStreams.get(idx);
			try {
				System.out.println("write object to a client:" + object + "(" + object.getClass().getName() + ") : " + n );
				oi.writeObject(object);
				oi.reset();
				oi.flush();
			} catch (IOException e) {
				// remove stream : the client is probably dead ...
				clientStreams.remove(oi);
				try { oi.close(); } catch (IOException ce) { }
				// the next stream moved into this index
				idx--;
				ExceptionMonitor.reportException(e, "cannot dispatch an object to client: " + n);
			}
			n++;
		}
	}
	
	// 
	// client count
	// 
	
	public int getClientCount (){
		return this.clientStreams.size();
	}
	
	// 
	// utils
	// 
	
	protected void print ( String msg ){
		if ( verbose == false ) return;
		System.out.println(msg);
	}
}
