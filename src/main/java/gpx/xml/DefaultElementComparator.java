/*
 * Orders elements first by name, then by the discriminator attributes in their listed order,
 * looking only at attributes that both elements define. The first pair of values that differ
 * decides the result, and the result is 0 when every shared discriminator has equal values or none
 * is shared. Each step prints trace lines to standard output.
 */
package gpx.xml;

import java.util.Comparator;

import org.dom4j.Element;

/**
 * Compares elements by name, then by the values of the discriminator
 * attributes that are defined on both elements, in the order of the
 * discriminators.
 */
public class DefaultElementComparator implements Comparator<Element> {
  protected String[] discriminators;

  public String[] getDiscriminators() {
    return discriminators;
  }

  public void setDiscriminators(String[] discriminators) {
    this.discriminators = discriminators;
  }

  /**
   * _n_ and _name_ attributes are usually used to resolve xml elements
   *
   */
  protected static String[] defaultDiscriminators = {"n", "name"};

  protected static String[] extendedDefaultDiscriminators = {"namespace",
      "package", "group", "set", "list", "collection", "name", "id"};

  /**
   * A null list is rejected here, so the discriminator loops never iterate over null.
   */
  public DefaultElementComparator(String[] discriminators) {
    if (discriminators == null)
      throw new NullPointerException("null discrimination keys");
    this.discriminators = discriminators;
  }

  /**
   * Falls back to the shared static {"n", "name"} list.
   */
  public DefaultElementComparator() {

    discriminators = defaultDiscriminators;
  }

  public int compare(Element a, Element b) {
    int nr;

    nr = a.getName().compareTo(b.getName());
    if (nr != 0) {
      return nr;
    }

    String discriminator = getDiscriminator(a, b);
    System.out.println("discriminator:" + discriminator);
    while (discriminator != null) {
      String a1 = a.attributeValue(discriminator);
      String b1 = b.attributeValue(discriminator);
      // Both values are read from attributes that isValidDiscriminator found on both elements.
      // Example with the defaults: a has n="x" and name="p", b has only name="q"; n is skipped and
      // "p" against "q" gives a negative result.
      nr = a1.compareTo(b1);
      System.out.println("result:" + nr);
      if (nr != 0) {
        return nr;
      }
      discriminator = getDiscriminator(a, b, discriminator);
    }
    return 0;
  }

  protected String getDiscriminator(Element a, Element b) {
    for (String token : discriminators) {
      if (isValidDiscriminator(a, b, token))
        return token;

    }
    return null;
  }

  /**
   * Returns a discriminator following the current one
   */
  protected String getDiscriminator(Element a, Element b, String current) {
    boolean spotted = false;

    for (String cand : discriminators) {
      if (spotted) {
        if (isValidDiscriminator(a, b, cand))
          return cand;

      }
      if (!spotted && cand.equals(current))
        spotted = true;

    }

    return null;
  }

  protected boolean isValidDiscriminator(Element a, Element b, String cand) {
    if (a.attribute(cand) == null) {
      System.out.println("not defined:" + cand + " in " + a.asXML());
      return false;
    }
    if (b.attribute(cand) == null) {
      System.out.println("not defined:" + cand + " in " + b.asXML());
      return false;
    }
    return true;
  }

}
