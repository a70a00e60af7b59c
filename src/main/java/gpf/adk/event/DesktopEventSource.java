/*
 * Anything that lets DesktopListeners register and unregister for desktop events.
 */
package gpf.adk.event;

public interface DesktopEventSource<D> {
	
	public void addDesktopListener(DesktopListener<D> l);
	
	public void removeDesktopListener(DesktopListener<D> l);

}
