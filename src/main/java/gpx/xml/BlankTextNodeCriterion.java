package gpx.xml;

import gpi.search.Criterion;

import org.dom4j.Node;
import org.dom4j.Text;

/**
 * This <tt>Criterion</tt> is a filter on the <tt>Selection</tt>s to collect
 * superfluous <tt>Node</tt>s -- <tt>Text</tt> with nothing but white space.
 */
public class BlankTextNodeCriterion implements Criterion<Node> {
  public boolean accept(Node el) {
    // Only text nodes can be blank text, so every other node type is rejected.
    if (el.getNodeType() != Node.TEXT_NODE) {
      return false;
    }
    return XML.isBlankText((Text) el);
  }
}
