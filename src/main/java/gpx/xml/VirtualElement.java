/*
 * Defines an element that shows an existing list of nodes as its content. Because childAdded and
 * childRemoved do nothing, the wrapped nodes are not reparented to this element. The data object
 * is kept in a field of this class, and getUniquePath returns the selection path given at
 * construction.
 */
package gpx.xml;

import java.util.List;

import org.dom4j.Node;
import org.dom4j.Text;
import org.dom4j.util.UserDataElement;

/**
 * This is a delegate <tt>Element</tt> that allows to instantiate a wrapper for
 * a list of <tt>Node</tt>s.
 *
 */
public class VirtualElement extends UserDataElement {

  protected Object data;

  @Override
  public Object getData() {
    return data;
  }

  @Override
  public void setData(Object data) {
    this.data = data;
  }

  public String selectionPath;

  public VirtualElement(String selectionPath, String name, List<Node> list) {
    super(name);
    this.setContent(list);
    this.selectionPath = selectionPath;
  }

  public VirtualElement(List<? extends Node> list) {
    // This constructor names the element "selection" and leaves selectionPath null.
    super("selection");
    this.setContent(list);
  }

  // the wrapped nodes keep their own parents
  @Override
  public void childAdded(Node node) {
  }

  @Override
  public void childRemoved(Node node) {
  }

  @Override
  public void setContent(List content) {
    contentRemoved();

    if (content == null) {
      throw new NullPointerException(
          "VirtualElement.setContent doesn't support a null argument");
    } else {
      int contentSize = content.size();
      List newContent = contentList();
      // Any previous content is cleared before the new entries are copied.
      newContent.clear();
      for (int i = 0; i < contentSize; i++) {
        Object object = content.get(i);
        if (object instanceof Node) {
          Node node = (Node) object;
          newContent.add(node);
          childAdded(node);
        } else {
          // Null entries are dropped.
          if (object != null) {
            // Any other non-Node entry is kept as a text placeholder. For example, a String entry
            // becomes the text "intron: java.lang.String".
            String text = "intron: " + object.getClass().getName();
            Text node = getDocumentFactory().createText(text);
            newContent.add(node);
            childAdded(node);
          }
        }
      }
    }
  }
  
  @Override
  public String getUniquePath() {
    // This returns null for instances built without a selection path.
    return selectionPath;
  }
}
