package gpi.core;

/**
 * @category Standardized Format
 * @category Core Entity
 */
public interface Disposable {
  /**
   * Declares no checked exception, so a failing delete can only throw unchecked.
   */
  public void delete();
}
