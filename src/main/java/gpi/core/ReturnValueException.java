package gpi.core;

/**
 * ReturnValueException; 
 * 
 * Use for handling 'return X' as throwable.
 *    
 * @category Standardized Format
 * @category Core Entity
 */
public class ReturnValueException extends Exception {
  /**Any element given in contructor*/
  public Object value;
  
  /**
   * Constructor with any object to return
   * 
   * @param value and any return value
   */
  public ReturnValueException(Object value) {
    // Built without a message, so getMessage returns null; value may be null.
    this.value=value;
  }
  /**
   * Retrieve with getting 
   * 
   * @return and any return value
   */
  public Object getValue() {
    // Same object as the public field value.
    return value;
  }
}
