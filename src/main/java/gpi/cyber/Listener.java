package gpi.cyber;

/**
 * @param <M>
 * @category GI-Actor Interface
 * @category Interface '<Actor>'
 */
public interface Listener<M> {
	
	/**
	 * Actor joins this with Emitter and Receiver over one type M.
	 */
	public void hear(M message);
}
