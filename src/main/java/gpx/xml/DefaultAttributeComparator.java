package gpx.xml;

import java.util.Comparator;

import org.dom4j.Attribute;

/**
 * This utility class compares <org.dom4j.Attribute>s using their names
 * and values.
 */
public class DefaultAttributeComparator implements Comparator<Attribute> {

  public int compare(Attribute attribute, Attribute other) {
    // Names decide first; values only break ties between same-named attributes.
    int nr = attribute.getName().compareTo(other.getName());
    if (nr != 0)
      return nr;

    return attribute.getValue().compareTo(other.getValue());
  }

}
