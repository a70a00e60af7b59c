/*
 * Accepts an element if any token occurs as a substring of one of its attribute values or of its
 * text. Each search runs only when its flag is set, and attributes are checked before text.
 */
package gpx.xml;

import gpi.search.Criterion;

import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * This criterion matches <code>Element</code>s whose attributes or text
 * contain any of the given tokens.
 */
public class ElementContainsAnyTokenCriterion implements Criterion<Element> {
  protected boolean searchAttributeValues;

  public boolean getSearchAttributeValues() {
    return searchAttributeValues;
  }

  public void setSearchAttributeValues(boolean searchAttributes) {
    this.searchAttributeValues = searchAttributes;
  }

  protected boolean searchText;

  public boolean getSearchText() {
    return searchText;
  }

  public void setSearchText(boolean searchText) {
    this.searchText = searchText;
  }

  public String[] tokens;

  public ElementContainsAnyTokenCriterion(boolean searchAttributes,
      boolean searchText, String... tokens) {
    this.searchAttributeValues = searchAttributes;
    this.searchText = searchText;
    this.tokens = tokens;
  }

  public boolean accept(Element el) {
    // With no tokens every element is accepted, even when both searches are turned off.
    if (tokens.length == 0)
      return true;
    if (searchAttributeValues) {
      if (searchAttributes(el))
        return true;
    }
    if (searchText) {
      if (searchText(el))
        return true;
    }
    return false;
  }

  public boolean searchAttributes(Element el) {
    List<Attribute> list = el.attributes();
    for (Attribute a : list) {
      for (String token : tokens) {
        // The match is a plain substring test, so token "ab" matches the value "xabc".
        if (a.getValue().indexOf(token) != -1)
          return true;
      }
    }

    return false;
  }

  public boolean searchText(Element el) {
    // Returns true at the first token found in the text.
    String text = el.getText(); // may need a deep search
    for (String token : tokens) {
      if (text.indexOf(token) != -1)
        return true;
    }

    return false;
  }
}
