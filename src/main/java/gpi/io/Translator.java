package gpi.io;

/**
 * @param <T>
 * @param <S>
 * @category IO Interface
 */
public interface Translator<T, S> extends Interface<T, S> {
	/**
	 * Same T-from-S shape as Mapper and Loader.
	 */
	public T translate(S data);
}
