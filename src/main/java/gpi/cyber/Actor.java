package gpi.cyber;

/**
 * @param <M>
 * @param <S>
 * @category GI-Actor Interface
 * @category Interface '<Actor>'
 */
public interface Actor<M,S> 
extends Emitter<M>,Receiver<M>,Listener<M> {
	/**
	 * Joins send, receive and hear over one message type M.
	 */
	public void setScope(S scope);
}
