package gpi.core;

/**
 * @category Standardized Format
 * @category Core Entity
 */
public class UndefinedException extends RuntimeException {
  /**
   * Unchecked; the two-argument form below keeps e as the cause.
   */
  public UndefinedException(String string){
    super(string);
  }

  public UndefinedException(String string,Exception e){
    super(string,e);
  }
}
