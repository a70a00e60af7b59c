/*
 * Broadcasts desktop events to a set of DesktopListeners, each registered at most once.
 */
package gpf.adk.event;

import java.util.HashSet;

public class DefaultDesktopEventManager<D> implements  DesktopEventManager<D> {
	
	public HashSet<DesktopListener<D>> listeners;
	
	{
		listeners = new HashSet<DesktopListener<D>>();
	}
	
	@Override
	public void fireDesktopEvent(
			D d, DesktopEvent.Type type, Object source) {
		// With no listeners no event is built, so a null source only fails, in the EventObject
		// constructor, when someone is listening.
		if (listeners.isEmpty()) { return; }
		
		DesktopEvent<D> e = new DesktopEvent<D>(
				d,
				type,
				source
		);
		for (DesktopListener<D> dl : listeners) {
			dl.desktopEventOccured(e);
		}
		
	}
	
	@Override
	public void addDesktopListener(DesktopListener<D> l) {
		listeners.add(l);
	}
	
	@Override
	public void removeDesktopListener(DesktopListener<D> l) {
		listeners.remove(l);
	}
}
