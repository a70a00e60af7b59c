package gpi.cyber;

/**
 * @param <M>
 * @category GI-Actor Interface
 * @category Interface '<Actor>'
 */
public interface Emitter<M> {
	/**
	 * Returns nothing, so a caller gets no delivery result.
	 */
	public void send(M message);
}
