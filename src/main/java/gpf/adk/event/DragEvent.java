/*
 * Drag notification from an origin to a destination with a copy flag; EventObject rejects a null
 * source with IllegalArgumentException.
 */
package gpf.adk.event;

import java.util.EventObject;

public class DragEvent<T> extends EventObject {
	
	public T origin;
	
	public T destination;
	
	public boolean copy;

	/**
	 * This form leaves copy at its default false, so isCopyDrag returns false.
	 */
	public DragEvent(Object source, T origin, T destination) {
		super(source);
		this.origin = origin;
		this.destination = destination;
	}
	
	public DragEvent(Object source, T origin, T destination, boolean copy) {
		super(source);
		this.origin = origin;
		this.destination = destination;
		this.copy = copy;
	}

	public T getOrigin() {
		return origin;
	}

	public T getDestination() {
		return destination;
	}
	
	public boolean isCopyDrag() {
		return copy;
	}
	
	private static final long serialVersionUID = 0;
}
