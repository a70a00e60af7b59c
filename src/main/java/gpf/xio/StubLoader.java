/*
 * ClientConnection subclass that, once the connection thread opens a socket, reads one object from
 * it, casts it to Remote and hands it to every registered consumer, wrapped in a Product whose
 * source is this loader. Consumers come from the constructors' varargs or from addConsumer and are
 * kept in a lazily created HashSet, so duplicates collapse. Reading and submission run on the
 * connection thread through the onSocketCreated override.
 */
package gpf.xio;

import gpf.notification.Product;

import gpi.notification.Consumer;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.Socket;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Set;
import java.util.prefs.Preferences;

/** 
 * 
 * A StubLoader is a Client Connection pre-wired to load an RMI stub object from a socket 
 * connection and forward it to consumers AS SOON AS IT IS READ.<br/>
 * 
 */
public class StubLoader extends ClientConnection {
	
	// 
	// consumers
	// 

	protected Set<Consumer<Product<Remote>>> consumers;

	//
	// constructors
	//
	
	public StubLoader(Consumer<Product<Remote>>... consumers) {
		print(">new StubLoader");
		for (Consumer<Product<Remote>> consumer: consumers)
			this.addConsumer(consumer);
	}

	public StubLoader( String name, Preferences pn, String defaultHost, int defaultPort, Consumer<Product<Remote>>... consumers) {
		// The parent constructor needs a non-null name here to load host and port from the
		// preferences or the defaults.
		super(name, pn, defaultHost, defaultPort);
		print(">new StubLoader");
		for (Consumer<Product<Remote>> consumer: consumers){
			this.addConsumer(consumer);
		}
	}

	public StubLoader(String name, String defaultHost, int defaultPort, Consumer<Product<Remote>>... consumers) {
		super(name, null, defaultHost, defaultPort);
		print(">new StubLoader");
		for (Consumer<Product<Remote>> consumer: consumers)
			this.addConsumer(consumer);
	}

	public StubLoader(String name, Consumer<Product<Remote>>... consumers) {
		super(name);
		print(">new StubLoader");
		for (Consumer<Product<Remote>> consumer: consumers)
			this.addConsumer(consumer);
	}

	//
	// called when the socket connection was established
	//

	public void onSocketCreated(Socket socket) {
		print(">StubLoader.onSocketCreated");

		int ended = 0;

		System.out.println("READ STUB");

		// ended becomes 1 after a successful read and after any exception, so the body runs
		// exactly once per socket with no retry.
		while (ended == 0) {
			try {
				System.out.println("get input stream");
				InputStream is = socket.getInputStream();
				System.out.println("create object input stream");
				ObjectInputStream oin = new ObjectInputStream(is);
				System.out.println("read object from stream...");
				// An object that is not a Remote raises ClassCastException, which is caught below,
				// so nothing is submitted.
				Remote object = (Remote) oin.readObject();
				System.out.println("STUB:" + object);
				ended = 1;
				System.out.println("fire submit");
				fireSubmit(object);
			} catch (Exception e) {
				e.printStackTrace();
				ended = 1;
			}
		}

	}

	//
	// submit notifications
	//

	public void fireSubmit(Remote object) {
		print(">StubLoader.fireSubmit");
		debug("send stub " + object + " to consumers:" + consumers);
		// consumers stays null until the first addConsumer, so a loader built with no consumers
		// notifies nobody.
		if (consumers == null)
			return;
		for (Consumer<Product<Remote>> consumer : consumers) {
			// Each consumer gets its own Product instance, all carrying the same stub and this
			// loader.
			consumer.submit(new Product<Remote>(object, this));
		}
	}

	//
	// consumers
	//

	public void addConsumer(Consumer<Product<Remote>> consumer) {
		print(">StubLoader.addConsumer");
		// Created on the first add; fireSubmit and removeConsumer check for null because a loader
		// built with no consumers never reaches this line.
		if (consumers == null) {
			consumers = new HashSet<Consumer<Product<Remote>>>();
		}
		consumers.add(consumer);
	}

	public void removeConsumer(Consumer<Product<Remote>> consumer) {
		print(">StubLoader.removeConsumer");
		if (consumers == null)
			return;
		consumers.remove(consumer);
	}

	// ================================================================================
	
	private final static void print(String m){_ag_out(m);}
	private final static void debug(String m){_ag_out(m);}
	private final static void warn(String m){_ag_out(m);}
	private static void _ag_out(String m){
		// Same indentation rule as the parent: one space per stack frame less one before the
		// message.
		int n = Thread.currentThread().getStackTrace().length;
		StringBuilder b = new StringBuilder();
		for ( int i = 0 ; i < n-1  ; i++){
			b.append(' ');
		}
		b.append(m);
		System.out.println(b);
	}

}
