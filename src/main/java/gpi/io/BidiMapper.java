package gpi.io;

/**
 * @param <A>
 * @param <B>
 * @category IO Interface
 */
public interface BidiMapper<A,B> {
	/**
	 * mapBackward goes the other way, from B back to A.
	 */
	public B mapForward(A data);
	
	public A mapBackward(B data);
}
