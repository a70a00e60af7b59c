/*
 * Checked exception signalling that a report could not be delivered, usually carrying the
 * connection or send failure as its cause.
 */
package gpf.ex;

public class ReportingUnavailableException extends Exception {

  public ReportingUnavailableException(Throwable t) {
    super(t);
  }
  
  public ReportingUnavailableException(String message, Throwable t) {
    super(message, t);
  }
  
  public ReportingUnavailableException(String message) {
    super(message);
  }

}
