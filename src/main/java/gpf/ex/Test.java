/*
 * Sets up ExceptionMonitor with a collection host and port, then reports a deliberately thrown
 * NullPointerException with a message.
 */
package gpf.ex;

public class Test {

  public static void main(String[] args) {
    ExceptionMonitor.setupExceptionMonitor("errorhost.example", 8760, true);
    
    try {
      throw new NullPointerException();
    }
    catch (Exception ex) {
      ExceptionMonitor.reportException(ex, "test exception");
    }
  }
}
