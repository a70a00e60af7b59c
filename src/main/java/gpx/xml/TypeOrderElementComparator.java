/*
 * Orders elements by where their names appear in typesOrder, using the difference of the two
 * Arrays.indexOf results. When the positions are equal, the delegate decides. The constructor does
 * not set typesOrder, so it must be assigned before compare is called.
 */
package gpx.xml;

import gpf.util.Arrays;

import java.util.Comparator;

import org.dom4j.Element;

/**
 * This comparator orders elements based on the predefined order of their names
 */
public class TypeOrderElementComparator implements Comparator<Element> {
  protected Comparator<? super Element> delegate;

  public Comparator<? super Element> getDelegate() {
    return delegate;
  }

  public void setDelegate(Comparator<? super Element> delegate) {
    this.delegate = delegate;
  }

  protected String[] typesOrder;

  public String[] getTypesOrder() {
    return typesOrder;
  }

  public void setTypesOrder(String[] typesOrder) {
    this.typesOrder = typesOrder;
  }

  public TypeOrderElementComparator(Comparator<? super Element> delegate) {
    this.delegate = delegate;
  }

  public int compare(Element e1, Element e2) {
    String n1 = e1.getName();
    String n2 = e2.getName();
    // Example: with order {"a", "b"}, elements named "a" and "b" give 0 - 1 = -1.
    int nr = Arrays.indexOf(n1, typesOrder)
        - Arrays.indexOf(n2, typesOrder);

    if (nr == 0) {
      return delegate.compare(e1, e2);
    }
    return nr;
  }

}
