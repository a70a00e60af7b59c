package gpi.io;

/**
 * @param <T>
 * @param <S>
 * @category IO Interface
 */
public interface CoDec<T, S> extends Loader<T, S>, Encoder<T, S> {
}
