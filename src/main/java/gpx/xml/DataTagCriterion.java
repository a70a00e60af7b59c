/*
 * Accepts an element only when this criterion is enabled and the element's 'tg' attribute is
 * present and passes Tags.isSet against the configured tag. A new instance is enabled unless the
 * two-argument constructor says otherwise, and both the tag and the flag can be changed between
 * calls to accept.
 */
package gpx.xml;

import gpf.data.Tags;

import gpi.core.Toggle;
import gpi.search.Criterion;

import org.dom4j.Element;

/**
 * This <tt>Criterion</tt> selects <tt>Element</tt>s that have the
 * <tt>DataTag</tt> specified at the construction time.
 * 
 * @see Criterion
 * @see Tags
 */
public class DataTagCriterion implements Criterion<Element>, Toggle {

  /**
   * 'tg'
   */
  public static final String ATTRIBUTE_TG = "tg";

  protected boolean enabled = true;

  public boolean getEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  protected String tag;

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public DataTagCriterion(String tag) {
    this.tag = tag;
  }

  public DataTagCriterion(String tag, boolean enabled) {
    this.tag = tag;
    this.enabled = enabled;
  }

  public boolean accept(Element e) {
    if (!enabled)
      return false;

    // An element without the attribute is rejected before Tags.isSet is reached, so it never sees
    // a null value.
    String value = e.attributeValue(ATTRIBUTE_TG);
    if (value == null)
      return false;

    return Tags.isSet(value, tag);
  }
}
