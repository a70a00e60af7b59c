package gpi.core;

/**
 * @category Standardized Format
 * @category Core Entity
 */
public interface Updatable {
  /**
   * Takes no input and returns nothing; any effect stays in the implementation.
   */
  public void update();
}
