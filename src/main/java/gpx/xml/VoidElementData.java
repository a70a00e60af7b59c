package gpx.xml;

import org.dom4j.Element;
import org.dom4j.VisitorSupport;

/**
 * This <tt>Visitor</tt> sets the <tt>Data</tt>s of <tt>Element</tt>s to
 * <tt>null</tt>
 */
public class VoidElementData extends VisitorSupport {
  @Override
  public void visit(Element node) {
    // Clears the data of every element visited; other node types are left untouched.
    node.setData(null);
  }
}
