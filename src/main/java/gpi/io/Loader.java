package gpi.io;

/**
 * @param <T>
 * @param <S>
 * @category IO Interface
 */
public interface Loader<T, S> extends Interface<T, S> {

  /**
   * Returns a T; Loader2 takes the target T as an argument instead.
   */
  public T load(S data);

}
