/*
 * A DefaultComponent tagged with a path and a client object, which an ObjectManager uses to find
 * it again.
 */
package gpf.adk.core;

import gpf.mvc.DefaultComponent;

public class PMComponent<M, V, D>  extends DefaultComponent<M, V> {
	
	public Object client;
	
	public D path;
	
	public PMComponent() {
		super();	
	}
	
	public PMComponent(D path, Object client) {
		super();
		this.path = path;
		this.client = client;
	}
	
	public void setClient(Object client) {
		this.client = client;
	}
	
	public void setPath(D path) {
		this.path = path;
	}

	public Object getClient() {
		return client;
	}
	
	public D getPath() {
		return path;
	}
	
	public boolean matches(Object o) {		
		// Throws NullPointerException when no client was set, as after the no-argument
		// constructor.
		return client.equals(o);
	}
	
	public boolean matches(D d, Object o) {
		if (!matches(o)) { return false; }
		return path.equals(d);
	}
}
