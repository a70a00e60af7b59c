package gpi.core;

/**
 * provides a copy of an entity.
 * <br><i> see {@link Duplicator} for dedicated entities
 *   
 * @param <T>
 * @category Standardized Format
 * @category Core Entity
 */
public interface Duplicable<T> {
  /**
   * Returns a T, unlike Duplicator.copy, which takes data and returns nothing.
   */
  public T copy();
}
