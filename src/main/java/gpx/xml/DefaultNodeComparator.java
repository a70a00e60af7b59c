package gpx.xml;

import java.util.Comparator;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.Text;

/**
 * This Comparator correctly sorts different Node types and attributes of nodes
 * of the same type
 * 
 */
public class DefaultNodeComparator implements Comparator<Node> {

  /**
   * properly sorts xml attributes
   */
  public Comparator<Attribute> ac;

  /**
   * properly sorts xml elements
   */
  public Comparator<Element> ec;

  /**
   * properly sorts xml texts
   */
  public Comparator<Text> tc;

  /**
   * ensures that Nodes of different types are correctly sorted
   */
  public Comparator<Node> tyc;

  public DefaultNodeComparator() {
    ac = new DefaultAttributeComparator();
    ec = new DefaultElementComparator();
    tc = new DefaultTextComparator();
    tyc = new DefaultNodeTypeComparator();
  }

  public int compare(Node n0, Node n1) {

    // Identical references, including two nulls, give 0; null sorts before non-null.
    if (n0 == n1)// mainly for references
      return 0;
    else if (n0 == null && n1 != null)
      return -1;
    else if (n0 != null && n1 == null)
      return 1;

    // Type decides first, so the casts below only ever see two nodes of the same type.
    int nr = tyc.compare(n0, n1);
    if (nr != 0)
      return nr;

    short type = n0.getNodeType();

    Attribute a0;
    Attribute a1;
    Element e0;
    Element e1;
    Text t0;
    Text t1;

    switch (type) {
    case Node.ELEMENT_NODE:
      e0 = (Element) n0;
      e1 = (Element) n1;
      nr = ec.compare(e0, e1);
      break;
    case Node.ATTRIBUTE_NODE:
      a0 = (Attribute) n0;
      a1 = (Attribute) n1;
      nr = ac.compare(a0, a1);
      break;
    case Node.TEXT_NODE:
      t0 = (Text) n0;
      t1 = (Text) n1;
      nr = tc.compare(t0, t1);
      break;
    default:
      // Other node types fall back to name order; a missing name sorts first.
      String s0 = n0.getName(), s1 = n1.getName();
      nr = s0 == null ? (s1 == null ? 0 : -1) : (s1 == null ? 1 : s0.compareTo(s1));

    }

    if (nr != 0)
      return nr;

    // Ties are broken by the serialized XML.
    nr = n0.asXML().compareTo(n1.asXML());
    if (nr != 0)
      return nr;

    // Nodes that tie on everything, including their XML, are ordered by identity hash, so two
    // different nodes compare as 0 only when those hashes coincide.
    int h0 = System.identityHashCode(n0), h1 = System.identityHashCode(n1);
    return h0 < h1 ? -1 : (h0 > h1 ? 1 : 0);
  }
}
