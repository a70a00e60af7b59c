package gpi.core;

/**
 * @param <T>
 * @category Standardized Format
 * @category Core Entity
 */
public interface Entoid<T> {
  /**
   * The result type is fixed by T, and no exception is declared.
   */
  public T asObject();
}
