package gpi.core;

/**
 * @param <T>
 * @category Standardized Format
 * @category Core Entity
 */
public interface Duplicator<T> {
  /**
   * Returns nothing, so any result stays in the implementation or in data.
   */
  public void copy(T data);
}
