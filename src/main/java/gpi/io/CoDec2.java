package gpi.io;

/**
 * @param <T>
 * @param <S>
 * @category IO Interface
 */
public interface CoDec2<T, S> extends Loader2<T, S>, Encoder2<T, S> {
}
