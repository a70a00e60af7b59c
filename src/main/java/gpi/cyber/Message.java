package gpi.cyber;

/**
 * @param <E> Emitter
 * @param <R> Receiver
 * @param <C> Content
 * @category GI-Actor Interface
 * @category Interface '<Actor>'
 */
public interface Message<E,R,C> {
	/**
	 * Emitter, receiver and content types vary independently.
	 */
	public E getEmitter();
	
	public R getReceiver();
	
	public C getContent();
}
