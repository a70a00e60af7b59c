/*
 * Called once for each desktop event fired to this listener.
 */
package gpf.adk.event;

public interface DesktopListener<D>  {
	
	public void desktopEventOccured(DesktopEvent<D> e);

}
