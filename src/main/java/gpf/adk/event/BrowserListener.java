/*
 * Callback for the two BrowserEvent kinds, one method per type.
 */
package gpf.adk.event;

public interface BrowserListener<D> {
	
	public void targetChanged(BrowserEvent<D> e);
	
	public void historyChanged(BrowserEvent<D> e);

}
