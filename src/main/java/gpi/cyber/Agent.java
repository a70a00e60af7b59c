package gpi.cyber;

/**
 * @param <Q>
 * @param <C>
 * @param <O>
 * @param <M>
 * @param <R>
 * @param <S>
 * @param <V>
 * @category GI-Actor Interface
 * @category Interface '<Actor>'
 */
public interface Agent<Q,C,O,M,R,S,V> {
	/**
	 * Separate type parameters keep input, selection, validation and output types independent.
	 */
	public R input(Q message);
	
	public S select(C criteria);
	
	public V validate(O object);

	public void output(M message);
}
