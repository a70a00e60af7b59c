/*
 * Plain holder of a browser change: its kind, the item it concerns and the BrowserModel that
 * raised it.
 */
package gpf.adk.event;

import gpf.adk.workspace.BrowserModel;

public class BrowserEvent<D> {
	
	public Type type;	
	public D target;	
	public BrowserModel<D> source;
	
	public BrowserEvent(Type t, D d, BrowserModel<D> mod) {
		type = t;
		target = d;
		source = mod;
	}
	
	public Type getType() {
		return type;
	}	
	public D getTarget() {
		return target;
	}	
	public BrowserModel<D> getSource() {
		return source;
	}

	/**
	 * Whether the browser's current target or its history changed.
	 */
	public enum Type {
		TARGET_CHANGED, HISTORY_CHANGED;
	}
}
