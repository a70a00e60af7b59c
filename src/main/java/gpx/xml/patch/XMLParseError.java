package gpx.xml.patch;

/**
 * Interface which should be implemented by classes representing
 * XML parse errors which can be recovered from, by translating
 * the given err message into a {@link #range(String) range} to
 * be removed
 */
public interface XMLParseError {

  /**
   * Parser-reported line, counted from 1, used to find the error among the newline-separated
   * lines.
   */
  public int getLine();

  /**
   * 
   * @param xml the xml text containing this error
   * @return start {s} and end {e} offsets of this error
   */
  public int [] range(String xml);
  
}
