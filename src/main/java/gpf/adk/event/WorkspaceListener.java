/*
 * Called when a browser is added to or removed from a workspace.
 */
package gpf.adk.event;

public interface WorkspaceListener<D> {
	
	public void browserAdded(WorkspaceEvent<D> e);
	
	public void browserRemoved(WorkspaceEvent<D> e);

}
