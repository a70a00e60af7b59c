/*
 * Serves one serializable value over TCP: each accepted client is sent the current data once and
 * is then disconnected. The constructor opens the server socket and starts a Waiter thread, so
 * accepting begins as soon as construction ends. setData replaces what later clients receive, and
 * a null value sends no object at all. An error on one client is reported, and the loop moves on
 * to the next.
 */
package gpf.xio;

import gpf.ex.ExceptionMonitor;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;

public class ObjectServer2 {
  
	// 
	// the data
	// 
	
	protected Serializable data;
	
	public Serializable getData() { return data;}
	public void setData(Serializable o) { this.data = o;}
 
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
	
	public ObjectServer2 ( int port , Serializable data  )  throws IOException {
		server = new ServerSocket ( port );
		print("start object server (" + port + ")");
		this.data = data;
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
					OutputStream out = socket.getOutputStream();
					ObjectOutputStream oi = new ObjectOutputStream ( out );
						// dispatch to client now
					print("object server accepted a new client. Dispatch immediately");
					// data is read afresh for each client, so a setData call takes effect from the
					// next connection on.
					if ( data != null ){
						dispatch(oi);
					}
					oi.close();
					out.close();
				} catch (Exception e) {
					ExceptionMonitor.reportException(e, "cannot accept or use client socket");
				} finally {
					// The finally block closes the socket even when accepting or writing failed,
					// so a failed client never keeps its connection open.
					if ( socket != null ) {
						try { socket.close(); } catch (IOException e) {}
					}
				}
			}
		}
	}
	
	// 
	// sender : dispatch the data to one client
	// 
	
	public void dispatch ( ObjectOutputStream oi ){
		try {
			System.out.println("write object to some client:" + data + "(" + data.getClass().getName() + ") : " );
			oi.writeObject(data);
		} catch (IOException e) {
			ExceptionMonitor.reportException(e, "cannot dispatch an object to client ");
		}
	}
	
	// 
	// utils
	// 
	
	protected void print ( String msg ){
		if ( verbose == false ) return;
		System.out.println(msg);
	}

}
