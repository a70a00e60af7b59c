package gpf.xio;

import gpf.ex.ExceptionMonitor;
import gpf.util.IO;

import gpi.notification.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.Socket;

/**
 * This simple class is used to read objects from a socket. <br/>
 * It will read the objects from an input stream as objects become ready and 
 * submit them to a consumer.
 *
 */
public class SocketObjectInput extends Thread {

	// 
	// the consumer
	// 
	
	protected Consumer<Object> consumer;

	public Consumer<Object> getConsumer() {
		return consumer;
	}
	
	public void setConsumer(Consumer<Object> consumer) { 
		this.consumer = consumer;
	}


	/** 
	 * delay for restoring server connection
	 */
	protected long delayBetweenAttempts = 10000;
	
	public long getDelayBetweenAttempts(){ return this.delayBetweenAttempts;}
	public void setDelayBetweenAttempts(long delay) { this.delayBetweenAttempts = delay;}
	
	/** 
	 * number of attempts for restoring server connection
	 */
	protected int maxAttempts = 3;

	public int getMaxAttempts(){ return this.maxAttempts;}
	public void setMaxAttempts(int n) { this.maxAttempts = n;}

	// 
	// must be set to false to stop the thread
	// 
	
	protected volatile boolean keepRunning = true;
	
	public boolean getKeepRunning() { return keepRunning;}
	public void setKeepRunning(boolean b) { this.keepRunning = b;}
	
	//
	// host and port (if a server has to be initialised)
	//
	
	protected String host = null;
	protected int port = -1;
	
	// 
	// the input
	// 
	
	protected Socket socket = null;
	protected ObjectInputStream input;
	
	// 
	// constructor : 
	// 
	
	/**
	 * The constructor is ready to accept a established socket.
	 * @param socket the socket
	 * @param consumer the consumer
	 * @throws IOException
	 */
	public SocketObjectInput (Socket socket , Consumer consumer) throws IOException {
		this.consumer = consumer;
		this.socket = socket;
		InputStream in = socket.getInputStream();
		input = new ObjectInputStream(in);
		input.setObjectInputFilter(IO.PROGRAM_CLASSES);
		this.start();
	}

	/**
	 * The constructor is based on open and closed connections. <br/>
	 * It will re-open connections until a certain number of fails has 
	 * been achieved.<br/>
	 * If specific re-connections actions are required, use the first constructor and reset the connection
	 * on own ...
	 * @param host the host
	 * @param port the port
	 */
	public SocketObjectInput (String host , int port ) {
		this.host = host;
		this.port = port;
		this.start();
	}

	/**
	 * Tries to (re)open the connection to host and port, up to maxAttempts times.
	 * @return true if the connection was opened
	 */
	public boolean resetConnection(){
		if ( host == null ) {
			return false;
		}
		if ( port == -1) { 
			return false;
		}
		IOException lastException = null;
		if ( socket != null ) {
			try { socket.close(); } catch (IOException ce) { }
		}
		for ( int i = 0 ; i < maxAttempts ; i++ ){
			try {
				socket = new Socket ( this.host, this.port);
				InputStream in = socket.getInputStream();
				input = new ObjectInputStream(in);
				input.setObjectInputFilter(IO.PROGRAM_CLASSES);
				return true;
			} catch (IOException e) {
				lastException = e;
				if ( socket != null ) {
					try { socket.close(); } catch (IOException ce) { }
				}
				if ( i < maxAttempts - 1 ) {
					try {
						Thread.sleep(delayBetweenAttempts);
					} catch (InterruptedException ie) {
						Thread.currentThread().interrupt();
						break;
					}
				}
			}
		}
		// failed ...
		ExceptionMonitor.reportException(lastException, "failed to connect to: " + this.host + "(port " + port + ")");
		return false;
	}
	
	//
	// core behaviour
	//
	
	public void run(){
		
		// keep the thread running
		
		while (keepRunning){
			
			// synchronous reset of connection (blocks the thread !)
			
			if ( input == null ){ 
				if ( this.resetConnection() == false ){
					this.keepRunning = false;
					break;
				}
			}
			
			// read and submit to consumer
			
			try {
				Object object = input.readObject();
				if ( consumer != null ){
					consumer.submit(object);
				}
			} catch (IOException e) {
				// the connection is lost. Try to restart it
				if ( this.resetConnection() == false ){
					this.keepRunning = false;
					ExceptionMonitor.reportException(e, "Object input terminated (impossible to reset connection)");
				}
			} catch (ClassNotFoundException e) {
				// fail to convert object: report it and go on
				ExceptionMonitor.reportException(e, "received object of unknown class");
			}
		}
	}
	
	
}
