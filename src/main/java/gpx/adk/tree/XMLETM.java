/*
 * Presents a dom4j document as an editable tree. A document node's only child is its root element,
 * and an element's children are its content nodes, preceded by its attributes when showAttributes
 * holds for it. Lookup, counting, indexing and insertion all share this layout: on an element,
 * index i is attribute i when i < attributeCount, otherwise content node i - attributeCount. Edits
 * go straight into dom4j's lists, refusing duplicates with EditException. For a root element,
 * getParent can answer by throwing a ReturnValueException that carries a DocumentFile.
 */
package gpx.adk.tree;

import gpf.awt.edit.EditException;

import gpi.core.ReturnValueException;
import gpi.pattern.MutableTree;

import gpx.file.DocumentFile;
import gpx.xml.XML;
import gpx.xmlrt.XMLObject;
import gpx.xmlrt.XMLRuntime;

import java.util.HashSet;
import java.util.List;

import javax.swing.event.TreeModelListener;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;

public class XMLETM
implements MutableTree<Node, Node>
{

  protected HashSet<TreeModelListener> listeners = new HashSet<TreeModelListener>();
  /**
   * When true, getParent reports a root element's parent by throwing ReturnValueException with a
   * DocumentFile; when false, it returns the Document itself.
   */
  protected boolean returnDocumentAsFile = true; // getParent returns DocumentFile for document

  protected static boolean showAttributesDefault = false;
  /**
   * The static default is copied at construction, so setShowAttributesDefault only affects models
   * created afterwards.
   */
  protected boolean showAttributes = showAttributesDefault;

  public XMLETM() {
  }
  
  // Add and remove implementation

  public Object add( Node comp, Node parent ) {
    // Only element and document parents accept children; every other combination reaches the
    // IllegalArgumentException.
    switch ( parent.getNodeType() ) {
      case Node.ELEMENT_NODE:
        Element parentElement = (Element) parent;
        int attributeCount = parentElement.attributeCount();
        switch ( comp.getNodeType() ) {
          case Node.ATTRIBUTE_NODE:
            // With attributes shown, a new attribute is appended; with them hidden, it is inserted
            // at position 0.
            if ( showAttributes( parentElement ) ) {
              addAttributeToElement( parentElement.attributes(), (Attribute) comp );
              return comp;
            } else {
              addAttributeToElement( parentElement.attributes(), (Attribute) comp, 0 );
            }
            return comp;
        }
        addNodeToElement( parentElement.content(), comp );
        return comp;
      case Node.DOCUMENT_NODE:
        if ( comp.getNodeType() == Node.ELEMENT_NODE ) {
          Document parentDocument = (Document)parent;
          parentDocument.setRootElement( (Element) comp );
          return comp;
        }
    }
    throw new IllegalArgumentException( "cannot add:" + comp + "to:" + parent );
  } 
  
  public Object add( Node comp, Node parent, int index ) {
    switch ( parent.getNodeType() ) {
      case Node.ELEMENT_NODE:
        Element parentElement = (Element) parent;
        int attributeCount = parentElement.attributeCount();
        switch ( comp.getNodeType() ) {
          case Node.ATTRIBUTE_NODE:
            // change attribute node(s)
            if ( showAttributes( parentElement ) ) {
              // With 2 attributes, indexes 0 to 2 are accepted and index 2 appends; any larger
              // index throws EditException.
              if ( index > attributeCount ) 
                throw new EditException( "bad location for attribute" );
              addAttributeToElement( parentElement.attributes(), (Attribute) comp, index );
              return comp;
            } else {
              addAttributeToElement( parentElement.attributes(), (Attribute) comp, 0 );
            }
            return comp;
          default:
            // change content node(s)
            if ( showAttributes( parentElement ) ) {
              // Converts a tree index to a content index, e.g. 3 attributes and tree index 5 give
              // content index 2.
              index -= attributeCount;
            }
            // A negative index leaves the inner switch and falls into the document case. There the
            // index cannot equal 0, so the call ends in IllegalArgumentException.
            if ( index >= 0 ) {
              addNodeToElement( parentElement.content(), comp, index );
              return comp;
            }
        }
      case Node.DOCUMENT_NODE:
        // Only index 0 is accepted, matching the single child that getChildCount reports for a
        // document.
        if ( comp.getNodeType() == Node.ELEMENT_NODE && index == 0 ) {
          Document parentDocument = (Document)parent;
          parentDocument.setRootElement( (Element) comp );
          return comp;
        }
    }
    throw new IllegalArgumentException( "cannot add:" + comp + "to:" + parent );
  }

  public Object duplicate( Node xmlNode ) {
    debug( "duplicate: " + xmlNode );
    // The clone has its element data voided across its whole subtree by XML.voidElementDataInTree
    // before it is returned.
    Node newNode = (Node) xmlNode.clone();
    // we must delete data into cloned nodes
    if ( newNode instanceof Element ) 
      XML.voidElementDataInTree( (Element) newNode );
    return newNode;
  } 
  
  public Object detach( Node parent, int childIndex ) {
    // The tree index is resolved through getChild, so with attributes shown a low index detaches
    // an attribute.
    Node child = getChild( parent, childIndex );
    child.detach();
    return child;
  }
  
  public void delete( Node parent, int childIndex ) {
    getChild( parent, childIndex ).detach();
  }

  // ETM
  public Node getChild( Node element, int i ) {
    // For example, with attributes shown, 2 attributes and 3 content nodes, indexes 0-1 return
    // attributes and 2-4 return content nodes 0-2.
    switch ( element.getNodeType() ) {
      case Node.ELEMENT_NODE:
        Element e = (Element) element;
        int nodeCount = e.nodeCount();
        if ( showAttributes( e ) ) {
          int attributeCount = e.attributeCount();
          if ( i < attributeCount )
            return e.attribute( i );
          else
            return e.node( i - attributeCount );
        } else {
          return e.node( i );
        }
      case Node.ATTRIBUTE_NODE:
        throw new IndexOutOfBoundsException( "XML attribute nodes have no children" );
      case Node.TEXT_NODE:
        throw new IndexOutOfBoundsException( "XML text nodes have no children" );
      case Node.DOCUMENT_NODE:
        if ( i == 0 ) {
          return ( (Document) element ).getRootElement();
        } else {
          throw new IndexOutOfBoundsException( "Only index 0 is valid for XML document nodes" );
        }
      default:
        throw new IndexOutOfBoundsException( "No children (XML attribute, text or unknown type node )" );
    }
  }
  
  public int getChildCount( Node parent ) {
    switch ( parent.getNodeType() ) {
      case Node.ELEMENT_NODE:
        Element parentElement = (Element) parent;
        int nodeCount = parentElement.nodeCount();
        if ( ! showAttributes( parentElement ) ) {
          return nodeCount;
        } else {
          return parentElement.attributeCount() + nodeCount;
        }
      case Node.DOCUMENT_NODE:
        // A document always reports one child, its root element.
        return 1;
      default:
        return 0;
    }
  } 
  
  public int getIndexOfChild( Node parent, Node comp ) {
    switch ( parent.getNodeType() ) {
      case Node.ELEMENT_NODE:
        Element parentElement = (Element) parent;
        // An attribute's index comes straight from the attribute list even when attributes are
        // hidden. A content index is shifted by attributeCount only when they are shown.
        switch ( comp.getNodeType() ) {
          case Node.ATTRIBUTE_NODE:
            return parentElement.attributes().indexOf( comp );
          default:
            List list = parentElement.content();
            int i = list.indexOf( comp );
            if ( i == -1 ) return -1;
            else {
              debug( "found:" + i );
              if ( showAttributes( parentElement ) ) {
                return i + parentElement.attributeCount();
              } else {
                return i;
              }
            }
        }
      case Node.DOCUMENT_NODE:
        Document parentDocument = (Document) parent;
        // A child other than the root element falls through to default and gets -1.
        if ( comp == parentDocument.getRootElement() ) 
          return 0;
      default:
        return -1;
    }
  }
  
  public boolean isLeaf( Node node ) {
    switch ( node.getNodeType() ) {
      case Node.ELEMENT_NODE:
      // Leafness of an element is decided by its XMLRuntime wrapper; a ClassCastException or
      // NullPointerException while wrapping counts as not a leaf.
      try {
        XMLObject wrap = XMLRuntime.wrap( (Element) node );
        return wrap.isLeaf();
      } catch( ClassCastException cce ) {
        return false;
      } catch( NullPointerException npe ) {
        return false;
      }
      case Node.DOCUMENT_NODE:
        return false;
      default:
        return true;
    }
  }
  
  public Node getParent( Node node ) throws ReturnValueException {
    if ( ! node.supportsParent() ) {
      throw new IllegalArgumentException( "the specified node does not support the parent relationship: " + node );
    } else {
      Node parent = node.getParent();
      // A parentless node that is its document's root element gets the document as its parent. A
      // parentless node with no document, or one that is not the root, yields null.
      if ( parent == null ) {
        // maybe root element
        Document document = node.getDocument();
        if ( document != null ) {
          if ( document.getRootElement() == node ) {
            if ( returnDocumentAsFile ) {
              throw new ReturnValueException( DocumentFile.getInstance( document.getName() ) );
            } else {
              parent = document;
            }
          }
        } 
      }
      return parent;
    }
  }
  
  public void addAttributeToElement( List attribList, Attribute attribute, int location ) {
    // Duplicates are found with List.contains, so an attribute equal to one already present is
    // refused before insertion.
    if ( attribList.contains( attribute ) )
      throw new EditException( "attribute key already in list: " + attribute.getName() );
    attribList.add( location, attribute );
  }
  
  public void addAttributeToElement( List attribList, Attribute attribute ){
    if ( attribList.contains( attribute ) )
      throw new EditException( "attribute key already in list: " + attribute.getName() );
    attribList.add( attribute );
  }
  
  /**
   * A node already in the list is refused with an EditException; otherwise the node is inserted.
   */
  public void addNodeToElement( List list, Node node, int location ) {
    if ( list.contains( node ) )
      throw new EditException( "node already in list: " + node.getName() );
    list.add( location, node );
  }  
  
  public void addNodeToElement( List list, Node node ) {
    if ( list.contains( node ) )
      throw new EditException( "node already in list: " + node.getName() );
    list.add( node );
  }  
  
  
  // ----------------------------------------------------------------------------

  public static void setShowAttributesDefault( boolean showAttributes ) {
    showAttributesDefault = showAttributes;
  }

  public boolean showAttributes( Element element ) {
    // The element is ignored here and the per-instance flag decides; subclasses override this to
    // decide per element.
    return showAttributes;
  }

  private static void print( String msg ) {
  }

  private static void debug( String msg ) {
    if ( true ) {
      printIndented( msg );
    }
  }

  private static void warn( String msg ) {
    if ( true ) {
      printIndented( msg );
    }
  }

  // prints the message indented by the current call stack depth
  private static void printIndented( String msg ) {

    // Indentation equals the current stack depth minus one, so messages from deeper calls print
    // further right.
    int i = Thread.currentThread().getStackTrace().length - 1;

    StringBuilder sbIndent = new StringBuilder();
    for( int l = 0; l < i; l++ ) sbIndent.append( ' ' );
    sbIndent.append( msg );
    System.out.println( sbIndent );
  }


}
