/*
 * Plain holder of a workspace change: whether a browser was added or removed, which BrowserModel
 * it was, and the WorkspaceModel that raised it.
 */
package gpf.adk.event;

import gpf.adk.workspace.BrowserModel;
import gpf.adk.workspace.WorkspaceModel;

public class WorkspaceEvent<D> {
	
	public Type type;
	
	public BrowserModel<D> target;
	
	public WorkspaceModel<D> source;

	public WorkspaceEvent(Type type, BrowserModel<D> target, WorkspaceModel<D> source) {
		super();
		this.type = type;
		this.target = target;
		this.source = source;
	}
	
	public Type getType() {
		return type;
	}
	
	public WorkspaceModel<D> getSource() {
		return source;
	}
	
	public BrowserModel<D> getTarget() {
		return target;
    }    
    
    /**
     * Each type matches one WorkspaceListener method.
     */
    public enum Type {
            BROWSER_ADDED, BROWSER_REMOVED            
    }
}
