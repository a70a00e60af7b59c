package gpi.cyber;

/**
 * @param <M>
 * @category GI-Actor Interface
 * @category Interface '<Actor>'
 */
public interface Receiver<M> {
	
	/**
	 * Same shape as Listener; Actor takes both for the same M.
	 */
	public void receive(M message);
}
