package gpi.core;

/**
 * @category Standardized Format
 * @category Core Entity
 */
public class InconsistentException extends RuntimeException {
  /**
   * Unchecked, so it can be thrown from methods without a throws clause.
   */
  public InconsistentException(String string){
    super(string);
  }

  /**
   * Keeps e as the cause, so its stack trace is reported too.
   */
  public InconsistentException(String string,Exception e){
    super(string,e);
  }
}
