package gpx.xml;

import org.dom4j.Element;

/**
 * Interface defining entities which can load & save
 * their contents (state) from/to XML
 */
public interface XMLPersistent {
  
  public void load(Element xml);
  
  /**
   * Counterpart of load: takes an element and returns the one holding the saved state.
   */
  public Element save(Element xml);
  
}
