package gpi.io;

/**
 * @param <T>
 * @param <X>
 * @category IO Interface
 * @category Interface '<Function>'
 */
public interface Wrapper<T, X> extends Interface<T, X> {

  /**
   * Builds a T from the given X.
   */
  public T wrap(X data);

}
