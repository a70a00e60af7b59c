package gpx.xml;

import gpi.search.Criterion;

import org.dom4j.Element;

/**
 * This <tt>Criterion</tt> selects <tt>Element</tt>s whose attribute of the
 * key given at construction time has the given value.
 * 
 * @see Criterion
 */
public class ElementAKVCriterion implements Criterion<Element> {

  protected String key;

  protected String value;

  public void setValue(String value) {
    this.value = value;
  }

  public ElementAKVCriterion(String key, String value) {
    this.key = key;
    this.value = value;
  }

  /**
   * Exact, case-sensitive match; elements without the attribute never match.
   */
  public boolean accept(Element e) {
    String v = e.attributeValue(key);
    if (v == null)
      return false;
    return v.equals(value);
  }
}
