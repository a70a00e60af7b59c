package gpi.core;

/**
 * Generic Exception for propagated throwings
 *    
 * @category Standardized Format
 * @category Core Entity
 */
public class GenericException extends Exception {
  /**
   * GenericException Constructor
   * @param string
   */
  public GenericException(String string) {
    // Checked, so each method it passes through must catch or declare it.
    super(string);
  }
}
