package gpf.ex;

/**
 * Destination for error reports; a report call throws ReportingUnavailableException when the
 * report cannot be delivered.
 */
public interface ReportingAgent {

  public void report(Throwable t, String message) throws ReportingUnavailableException;

  public void report(QualifiedThrowable qt)  throws ReportingUnavailableException;

}
