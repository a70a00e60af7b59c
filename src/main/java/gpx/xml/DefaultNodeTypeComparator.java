package gpx.xml;

import java.util.Comparator;

import org.dom4j.Node;

/**
 * This utility class compares <tt>Node</tt>s based on their types,
 * represented as node type constants: Node.ATTRIBUTE_NODE...
 */
public class DefaultNodeTypeComparator implements Comparator<Node> {

  public int compare(Node n0, Node n1) {
    // Node type codes are shorts, so this int subtraction cannot overflow.
    return n0.getNodeType() - n1.getNodeType();
  }

}
