/*
 * Callback taking the new ConnectionStatus together with an untyped payload describing the change.
 */
package gpf.xio;

public interface ConnectionStatusListener {

	public void statusChanged ( ConnectionStatus currentStatus , Object data );
	
}
