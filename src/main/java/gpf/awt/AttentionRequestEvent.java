/*
 * Pairs an attention kind (error, info or warning) with the object that raised it; no setters are
 * provided.
 */
package gpf.awt;

/**
 * DEPRECATED
 *
 */
@Deprecated
public class AttentionRequestEvent {
	public static enum Type {
		ERROR,
		INFO,
		WARNING
	}
	
	protected Type type;
	protected Object source;
	public Object getSource() {
		return(source);
	}
	
	public Type getType() {
		return(type);
	}

	public AttentionRequestEvent(Type type, Object source) {
		this.type = type;
		this.source = source;
	}
}
