/*
 * Event source that can also fire desktop events to its listeners.
 */
package gpf.adk.event;

public interface DesktopEventManager<D> extends DesktopEventSource<D> {
	
	public void fireDesktopEvent(D d, DesktopEvent.Type et, Object source);

}
