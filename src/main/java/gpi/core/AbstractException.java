package gpi.core;

/**
 * @category Standardized Format
 * @category Core Entity
 */
public class AbstractException extends Exception {
  /**
   * Checked exception, so callers must catch it or declare it in throws.
   */
  public AbstractException(String msg) {
    super(msg);
  }
}
