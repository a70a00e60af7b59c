/*
 * Opens a client TCP socket to a configured host and port on a background thread and reports
 * progress through a notification service. Host and port come from a Preferences child node named
 * after the connection, or from the given defaults, and saveConfiguration writes them back.
 * connect refuses a second attempt while a socket exists or one is underway, fires CONNECTING,
 * then starts ConnectionThread. That thread fires ONLINE, or OFFLINE plus the exception, and then
 * hands a created socket to onSocketCreated, the hook that subclasses override.
 */
package gpf.xio;

import gpf.notification.ObjectNotificationService;

import java.net.Socket;
import java.util.prefs.Preferences;

public class ClientConnection {
	
	// 
	// connection behaviour states
	// 

	public enum Behaviour { CONNECTING, OFFLINE, ONLINE};
	
	// 
	// connection configuration
	// 
	
	protected String host;
	protected String name;
	
	public String getName(){ return name;}
	public void setName(String s){ this.name = s;}
	
	public String getHost(){ return this.host;}
	public void setHost(String s){ this.host = s;}
	
	protected int port;
	
	public int getPort(){ return this.port;}
	public void setPort(int port){this.port = port;}

	// 
	// notification service
	// 
	
	protected ObjectNotificationService<Boolean,String,Behaviour,Object> ns = 
			new ObjectNotificationService<Boolean, String, Behaviour, Object>();
	
	public ObjectNotificationService<Boolean, String, Behaviour, Object> getNs() {
		return ns;
	}
	
	// 
	// the socket
	// 
	
	protected volatile Socket socket = null;
	
	private volatile boolean connecting = false;
	
	// 
	// the constructor
	// 
	
	
	public ClientConnection ( String name , Preferences pn , String defaultHost , int defaultPort ){
		print(">new ClientConnection");
		this.name = name;
		this.loadConfiguration(pn, defaultHost, defaultPort);
	}
	
	public ClientConnection ( ) {
		print(">new ClientConnection");
	}

	public ClientConnection ( String name ) {
		print(">new ClientConnection");
		this.name = name;
	}
	
	
	// 
	// used by connection thread after socket was created
	// 
	
	public void onSocketCreated(Socket socket){
		print(">ClientConnection.onSocketCreated");
	}
	
	
	// 
	// main behaviour 
	// 
	
	public void connect ( ) {
		print(">ClientConnection.connect");
			// check we are not connected
		synchronized ( this ) {
			// The check and the flag set share one monitor, so two concurrent connect calls cannot
			// both start a thread; socket is never cleared in this class, so after a success later
			// calls return here.
			if ( this.socket != null || this.connecting ){
				return;
			}
			this.connecting = true;
		}
		
			// notify output : we are connecting to a server: wait for server
		ns.fireBehaviourChanged(Behaviour.CONNECTING);
		
			new ConnectionThread().start();
	}

	public class ConnectionThread extends Thread {
		public void run(){
			print(">ConnectionThread.run");

			try {
				socket = new Socket ( host , port );
				// connecting is cleared on both the success and failure paths, so after a failed
				// attempt connect can start a new one.
				connecting = false;
				
					// notify output : we are connecting to a server : server found ?
				ns.fireBehaviourChanged(Behaviour.ONLINE);
				
			} catch (Exception e) {
				// error: fail !
				connecting = false;
				this.fail ( e );
			}
			
			// Runs on the connection thread after the ONLINE notification, so a blocking
			// onSocketCreated never stalls the caller of connect.
			if ( socket != null ){
				onSocketCreated(socket);
			}
		}
		
		public void fail ( Exception e ) {
			print(">ConnectionThread.fail");

			// notify output : we are not connecting to a server
		ns.fireBehaviourChanged(Behaviour.OFFLINE);
		
		// report exception
		e.printStackTrace();
		ns.fireEvent(e);
		
		}
	}
	
	/**
	 * With watchdog false nothing happens; with true it behaves exactly like connect().
	 */
	public void connect ( boolean watchdog ) {
		print(">ClientConnection.connect");
		if (watchdog){
			connect();
		}
	}
	
	// 
	// configuration
	// 
	
	/** 
	 * note: allows null preferences
	 * @param pn
	 */
	public void loadConfiguration ( Preferences pn , String defaultHost , int defaultPort ){
		print(">ClientConnection.loadConfiguration");
		// The name selects the Preferences child node, so a connection without a name cannot be
		// configured.
		if ( name == null ) {
			throw new UnsupportedOperationException ( 
					"cannot load configuration for anonymous client connection" );
		}
	
		if ( pn != null ) {
			Preferences preferences = pn.node(name);
			host = preferences.get("host", defaultHost);
			port = preferences.getInt("port", defaultPort);
		} else {
			host = defaultHost;
			port = defaultPort;
		}

		// Fired after host and port are both assigned, with the key "all" to signal that every
		// configuration field may have changed.
		ns.fireStateChanged("all");	
	}
	
	public void saveConfiguration ( Preferences pn ){
		print(">ClientConnection.saveConfiguration");
		if ( name == null ) {
			throw new UnsupportedOperationException ( 
					"cannot save configuration for anonymous client connection" );
		}
	
		Preferences preferences = pn.node(name);
		
		// A null host is skipped rather than stored, while the port is always written.
		if ( host != null ) {
			preferences.put("host", host);
		}
		preferences.putInt("port", port);
	}
	
	// 
	// to string
	// 
	
	public String toString () {
		print(">ClientConnection.toString");
		return this.getClass().getSimpleName()+"{" +
			" host: " + host + 
			" port: " + port + "}";
	}

	
	// ================================================================================
	
	private final static void print(String m){_ag_out(m);}
	private final static void debug(String m){_ag_out(m);}
	private final static void warn(String m){_ag_out(m);}
	private static void _ag_out(String m){
		// Indents each message by one space per stack frame less one, so deeper calls print
		// further right; a depth of 5 frames gives 4 spaces.
		int n = Thread.currentThread().getStackTrace().length;
		StringBuilder b = new StringBuilder();
		for ( int i = 0 ; i < n-1  ; i++){
			b.append(' ');
		}
		b.append(m);
		System.out.println(b);
	}

	
}
