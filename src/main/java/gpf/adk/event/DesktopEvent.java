/*
 * Desktop request event carrying a value and whether it asks to open or close it; the source must
 * not be null, as EventObject requires.
 */
package gpf.adk.event;

import java.util.EventObject;

public class DesktopEvent<D> extends EventObject {

	public Type type;
	
	public D value;

	public DesktopEvent(D value, Type type, Object source) {
		super(source);
		this.type = type;
		this.value = value;
	}
	
	public Type getType() {
		return type;
	}
	
	public D getValue() {
		return value;
	}
	
	public enum Type {
		OPEN_REQUESTED, CLOSE_REQUESTED;
	}
	
	private static final long serialVersionUID = 0;
	
}
