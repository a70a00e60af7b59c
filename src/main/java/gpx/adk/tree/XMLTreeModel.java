/*
 * Adapts a dom4j node tree to Swing's TreeModel so that a JTree can display it. An element's
 * children are its attributes first, then its content nodes. A document node has exactly one
 * child, its root element. Attributes, text and other node types are leaves. getChild,
 * getChildCount and getIndexOfChild must all follow this same ordering, or the JTree will pair
 * indexes with the wrong nodes.
 */
package gpx.adk.tree;

import gpx.xml.XML;

import java.util.HashSet;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;

public class XMLTreeModel implements TreeModel {
    /**
     * Set by either constructor and returned unchanged by getRoot.
     */
    public Node root;
    public HashSet<TreeModelListener> listeners =
           new HashSet<TreeModelListener>();

  public XMLTreeModel(String source) throws DocumentException {
    // Whatever XML.load builds from the source becomes the root; a parse failure reaches the
    // caller as DocumentException.
    root = XML.load(source);
  }

  public XMLTreeModel(Node root) {
      this.root = root;
  }

  public Object getChild(Object parent, int index) {
    Node node = (Node) parent;

    switch (node.getNodeType()) {
      case Node.ELEMENT_NODE:
        Element element = (Element) node;
        int attributeCount = element.attributeCount();
        int nodeCount = element.nodeCount();
        // Attributes take the lowest indexes: with 2 attributes and 3 content nodes, indexes 0 and
        // 1 give attributes and index 3 gives content node 1.
        if (index < attributeCount) {
          return element.attribute(index);
        } else {
          return element.node(index - attributeCount);
        }
      case Node.DOCUMENT_NODE:
          // childCountDocNode is 1, so index 0 is the only valid one and it yields the root
          // element.
          if (index == childCountDocNode - 1) {
              return ((Document)node).getRootElement();
          }
          throw new IndexOutOfBoundsException("Only index "
                                              + (childCountDocNode - 1)
                                              + " is valid for XML document nodes");
      case Node.TEXT_NODE:
        throw new IndexOutOfBoundsException("XML text nodes have no children");
      case Node.ATTRIBUTE_NODE:
        throw new IndexOutOfBoundsException("XML attribute nodes have no children");
    }

    // Reached by node types that no case above matches, such as comments or processing
    // instructions.
    throw new IndexOutOfBoundsException("No children (XML attribute, text or unknown type node )");
  }

  public int getChildCount(Object parent) {
    Node node = (Node) parent;
    int type = node.getNodeType();
    switch (type) {
      case Node.ELEMENT_NODE:
          Element element = (Element) node;
          int attributeCount = element.attributeCount();
          int nodeCount = element.nodeCount();
          // Matches getChild's layout: all attributes first, then all content nodes.
          return attributeCount + nodeCount;
      case Node.DOCUMENT_NODE: return childCountDocNode;
    }
    return 0;
  }
  
  private static final int childCountDocNode = 1;

  public int getIndexOfChild(Object parent, Object child) {
    Node parentNode = (Node) parent;
    Node childNode = (Node) child;

    switch (parentNode.getNodeType()) {
      case Node.ELEMENT_NODE:
        Element element = (Element) parentNode;

        switch (childNode.getNodeType()) {
          case Node.ATTRIBUTE_NODE:
            // Attributes come first, so their list position is already the tree index.
            return element.attributes().indexOf(childNode);
          default:
            // Content positions are shifted past the attributes: content index 1 with 2 attributes
            // gives 3; a node that is not found gives -1.
            return element.content().indexOf(childNode) < 0 ? -1 : element.content().indexOf(childNode) + element.attributeCount();
        }
      case Node.DOCUMENT_NODE:
          Document doc = (Document)parentNode;
          // The root element is the document's only child, at index 0.
          return (childNode == doc.getRootElement()) ? 0 : -1 ;
    }
    return -1;
  }

  public Object getRoot() {
    return root;
  }

  public boolean isLeaf(Object node) {
    Node n = (Node) node;

    switch (n.getNodeType()) {
      // Elements and documents are never leaves, even with zero children.
      case Node.ELEMENT_NODE:    return false;
      case Node.DOCUMENT_NODE:   return false;
      case Node.ATTRIBUTE_NODE:  return true;
      case Node.TEXT_NODE:       return true;
      default:                   return true;
    }
  }

  public void valueForPathChanged(TreePath path, Object newValue)
  {
  }

  public void addTreeModelListener(TreeModelListener l) {
      listeners.add(l);
  }

  public void removeTreeModelListener(TreeModelListener l) {
      listeners.remove(l);
  }

}
