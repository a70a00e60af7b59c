/*
 * Anything that can be given the DesktopEventManager it should use.
 */
package gpf.adk.event;

public interface ManagedDesktopEventSource<D> {
	
	public void setDesktopEventManager(DesktopEventManager<D> dem);

}
