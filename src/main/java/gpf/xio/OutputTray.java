/*
 * Generic contract for a holder: set and read a value, post it, and ask whether it is ready.
 */
package gpf.xio;

public interface OutputTray <T> {

	public void setData ( T object );
	
	public T getData ();

	public void post ( );

	public boolean isReady ();
	
}
