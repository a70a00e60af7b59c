package gpf.xio;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/** 
 * 
 * <p>A stub server listen to the specified port and respond to clients 
 * by dispatching them a stub to the eventually given remote object. <br/>
 * The port is provided to the constructor of the stub server. </p>
 * <p>The remote object is provided at construction time or any functional state of StubServer. 
 * <p>If no stub is given, the object is exported using UnicastRemoteObject.exportObject.
 *
 *
 */
public class StubServer {

	//
	// the stub
	//

	protected Remote stub;

	//
	// the object
	//

	protected Remote exportable = null;

	//
	// the server
	//

	protected int port;
	protected ServerSocket server;

	//
	// the running status : use false to make the thread stop !
	//

	protected boolean keepRunning = true;

	//
	// constructor
	//

	public StubServer(int nPort, Remote nExportable) throws IOException {
		print(">new StubServer");
		this.port = nPort;
		this.exportable = nExportable;
		server = new ServerSocket(nPort);
		Waiter w = new Waiter();
		w.start();
	}

	public StubServer(int nPort, Remote nExportable, Remote nStub) throws IOException {
		print(">new StubServer");
		this.port = nPort;
		this.exportable = nExportable;
		this.stub = nStub;
		server = new ServerSocket(nPort);
		Waiter w = new Waiter();
		w.start();
	}

	public StubServer(int nPort) throws IOException {
		print(">new StubServer");
		this.port = nPort;
		server = new ServerSocket(nPort);
	}

	//
	// dispatch stub to the output of a client
	//

	public void dispatchStub(Socket socket) throws IOException {
		print(">StubServer.dispatchStub");
		try {
		debug("create output stream");
		OutputStream target = socket.getOutputStream();
		debug("mount an object stream on output stream");
		ObjectOutputStream oos = new ObjectOutputStream(target);
		debug("write object");
		oos.writeObject(this.getStub());
		oos.flush();
		debug("object written");
		} finally {
			socket.close();
		}
	}

	//
	// get the RMI stub
	//

	public Remote getStub() throws RemoteException {
		print(">StubServer.getStub");
		if (stub != null)
			return stub;
		stub = UnicastRemoteObject.exportObject(exportable, 0);
		return stub;
	}
	
	//
	// set the remote server target
	//
	
	public void setTarget ( Remote target ){
		print(">StubServer.setTarget");
		if ( this.exportable != null ) {
			throw new UnsupportedOperationException ("stub server target can be assigned only once");
		}
		this.exportable = target;
		Waiter w = new Waiter();
		w.start();
	}
	
	//
	// the waiter
	//

	public class Waiter extends Thread {
		public void run() {
			print(">Waiter.run");
			while (keepRunning) {
				try {
					Socket socket = server.accept();
					debug("accepted a client ");
					dispatchStub(socket);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// ================================================================================
	
	private final static void print(String m){_ag_out(m);}
	private final static void debug(String m){_ag_out(m);}
	private final static void warn(String m){_ag_out(m);}
	private static void _ag_out(String m){
		int n = Thread.currentThread().getStackTrace().length;
		StringBuilder b = new StringBuilder();
		for ( int i = 0 ; i < n-1  ; i++){
			b.append(' ');
		}
		b.append(m);
		System.out.println(b);
	}

	
}
