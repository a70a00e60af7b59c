package gpi.io;

/**
 * @param <T>
 * @param <S>
 * @category IO Interface
 */
public interface Loader2<T, S> {

  /**
   * Returns nothing, unlike Loader, which returns the loaded T.
   */
  public void load(T t, S data);

}
