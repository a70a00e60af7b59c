package gpi.io;

/**
 * @param <T>
 * @category IO Interface
 */
public interface Wrapped<T> {
  /**
   * Read side only; takes no argument.
   */
  public T getWrapped();
}
