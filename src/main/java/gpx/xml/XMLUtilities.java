package gpx.xml;

import org.dom4j.Attribute;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.Text;

public class XMLUtilities {

  /**
   * Returns whether the {@link org.dom4j.Node node} passed in is considered to be empty,
   * this of course depends upon the type of {@link org.dom4j.Node node}:
   * <ul>
   * <li>{@link org.dom4j.Element element}: if it has no {@link org.dom4j.Element#attributes() attributes}
   *     and no {@link org.dom4j.Element#content() content},
   * <li>{@link org.dom4j.Attribute attribute}: if it has no {@link org.dom4j.Attribute#getValue() value}
   *     other than the empty string.
   * <li>{@link org.dom4j.Text text}: if it has no {@link org.dom4j.Text#getText() text}
   *     other than whitespace.
   * </ul>
   * For other types of {@link org.dom4j.Node node} {@code false} is returned.
   * 
   */
  public static boolean isEmpty(Node node) {
    // cycle through different types of nodes
    // and determined if they are empty
    switch (node.getNodeType()) {
    case Node.ELEMENT_NODE:
      return isEmpty((Element) node);
    case Node.ATTRIBUTE_NODE:
      return isEmpty((Attribute) node);
    case Node.TEXT_NODE:
      return isEmpty((Text) node);
    // Documents, comments and other node types never count as empty.
    default:
      return false;
    }
  }
  
  /**
   * Whitespace-only text still counts as content, so such an element is not empty. A null element
   * throws NullPointerException, which XMLIcons catches.
   */
  public static boolean isEmpty(Element element) {
    return element.attributes().isEmpty() && element.content().isEmpty();
  }
  
  /**
   * A value of " " is not empty here, unlike whitespace text.
   */
  public static boolean isEmpty(Attribute attribute) {
    if (attribute.getValue() == null)
      return true;
    if (attribute.getValue().equals(""))
      return true;
    return false;
  }
  
  /**
   * trim() strips characters up to U+0020, so "\n\t " counts as empty.
   */
  public static boolean isEmpty(Text text) {
    String textString = text.getText();
    if (textString == null)
      return true;
    if (textString.trim().length() == 0)
      return true;
    return false;
  }
}
