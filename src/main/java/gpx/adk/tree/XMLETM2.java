package gpx.adk.tree;

import gpx.xml.XML;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TreeModelListener;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * Hides dropped content nodes (see drop). Perceived children of the last element queried are
 * cached, and the cache is rebuilt when the element or its node count changes.
 */
public class XMLETM2 extends XMLETM {

  /**
   * Shared across elements and holds only the last parent's perceived nodes. Slots beyond the last
   * build may hold stale nodes.
   */
  protected Node childCache[] = new Node[256];

  // add remove listener code from super
  protected HashSet<TreeModelListener> listeners = new HashSet<TreeModelListener>();

  protected Element cachedParent;
  protected int cachedPerceivedCount = -1;
  protected int cachedParentNodeCount = -1; // node count of cachedParent when the cache was built

  protected static boolean showTextDefault = false; // show text nodes in tree
  /**
   * Read only at construction; setShowTextDefault affects later instances only.
   */
  protected boolean showText = showTextDefault;

  public XMLETM2() {}
  
  // ETM
  @Override
  public Node getChild( Node element, int i ) {

    // Documents and leaf types use the superclass index rules.
    if ( element.getNodeType() != Node.ELEMENT_NODE ) {
      return super.getChild( element, i );
    }
    
    // this patch is only interested in element nodes (not the others)
    Element e = (Element)element;
    // Must run before childCache is read. An edit that keeps the node count, such as replacing a
    // child, does not trigger a rebuild.
    assertChildCache( e );
    
    if ( showAttributes( e ) ) {
      int ac = e.attributeCount();
      if ( i < ac ) {
        return e.attribute( i );
      }
      // With 2 attributes shown, tree index 2 reads cache slot 0.
      return childCache[ i - ac ];
    }
    return childCache[i];
  }
  
  @Override
  public int getChildCount( Node parent ) {

    if ( parent.getNodeType() != Node.ELEMENT_NODE ) {
      return super.getChildCount( parent );
    }
    Element e = (Element) parent;
    assertChildCache( e );
    // Includes attributes when they are shown.
    return cachedPerceivedCount;
  }

  @Override
  public int getIndexOfChild( Node parent, Node comp ) {

    debug( "get index of (patch):"+comp+" in "+parent );

    if ( parent.getNodeType() != Node.ELEMENT_NODE ) {
      debug( "delegate to superclass (parent is not an element)" );
      return super.getIndexOfChild( parent, comp );
    }

    // An attribute's index comes from the attribute list, so dropped content does not affect it.
    if ( comp.getNodeType() == Node.ATTRIBUTE_NODE ) {
      debug( "delegate to superclass (child is an attribute)" );
      return super.getIndexOfChild( parent, comp );
    }

    Element e = (Element) parent;
    int t = getPerceivedIndex( comp, e.content(), e );
    if ( t >= 0 && showAttributes( e ) ) {
      t += e.attributeCount();
    }
    return t;
  }
  
  public Object detach( Node parent, int childIndex ) {
    Node child = getChild( parent, childIndex );
    child.detach();
    // Detaching an attribute leaves nodeCount unchanged, yet the cached count includes attributes,
    // so the count check alone would not rebuild.
    cachedParent = null; // force cache update
    return child;
  }
  
  /**
   * The perceived index is mapped to a content index so hidden nodes are skipped. A perceived
   * index equal to the perceived count appends at the content size.
   */
  public Object add( Node comp, Node parent, int index ) {
    debug( "add " + comp + " at " + index );
    if ( parent.getNodeType() != Node.ELEMENT_NODE ) {
      debug( "default to superclass add method(parent is not a node)" );
      return super.add( comp, parent, index );
    }
    if ( comp.getNodeType() == Node.ATTRIBUTE_NODE ) {
      debug( "default to superclass add method(child is an attribute)" );
      cachedParent = null; // force cache update
      return super.add( comp, parent, index );
    }
    debug( "add element (XMLETM2 patch)" );
    Element e = (Element) parent;
    List content = e.content();
    int contentIndex;
    if ( showAttributes( e ) ) {
      contentIndex = getEffectiveIndex( index - e.attributeCount(), content, e );
    } else {
      contentIndex = getEffectiveIndex( index, content, e );
    }
    if ( contentIndex >= 0 ) {
      debug( "add at effective index in content(" + contentIndex + ")" + comp );
      addNodeToElement( e.content(), comp, contentIndex );
      return comp;
    }
    throw new RuntimeException( "cannot add:" + comp + "to:" + parent );
  }

  @Override
  public Object add( Node comp, Node parent ) {
    debug( "add " + comp + " to " + parent );
    if ( parent.getNodeType() != Node.ELEMENT_NODE ) {
      debug( "default to superclass add method(parent is not a node)" );
      return super.add( comp, parent );
    }
    if ( comp.getNodeType() == Node.ATTRIBUTE_NODE ) {
      debug( "default to superclass add method(child is an attribute)" );
      cachedParent = null; // force cache update
      return super.add( comp, parent );
    }
    debug( "add element (XMLETM2 patch)" );
    Element e = (Element) parent;
    addNodeToElement( e.content(), comp );
    return comp;
  }
  
  // helper methods
  
  public Node getNodeOfPerceivedIndex( int index, List<Node> list, Element parent ) {
    // Counting starts at -1 so the first kept node gets 0. An index at or past the perceived count
    // throws.
    int count = -1;
    for ( Node n : list ) {
      if ( ! drop( n, parent ) ) count++;
      if ( count == index ) return n;
    }
    throw new IndexOutOfBoundsException( "node index out of bounds:" + index );
  }
  
  /**
   * Return index in the 'content' of the node having perceived index.
   * Index is operating on the perceived nodes, not on the content() list.<br>
   * Supports an index value pointing <b>past</b> the perceived nodes (not in content).
   * Value of index must be lower or equal to the perceived child-node-count.<br>
   * @return index in the content list, or the list size if not reached
   */
  public int getEffectiveIndex( int perceivedIndex, List<Node> list, Element parent ) {
    int count = -1; // index of perceived nodes
    int realCount = 0;
    for ( Node n : list ) {
      if ( ! drop( n, parent ) ) count++;
      // Example: content [text, A, text, B] with text dropped maps perceived 1 to content 3, and
      // perceived 2 to size 4.
      if ( count == perceivedIndex ) return realCount;
      realCount++;
    }
    return realCount;
  }
  
  /**
   * Return index among perceived nodes, 
   * among list.
   * @param target node to search for
   * @param list a list to search into
   * @return index of perceived index if found, -1 if not found
   */
  public int getPerceivedIndex( Node target, List<Node> list, Element parent ) {
    debug( "get perceived index of:" + target );
    // A dropped target returns the index of the kept node before it, or -1 if none precedes it.
    int count=-1;
    for ( Node n : list ) {
      if ( !drop( n, parent ) ) count++;
      if ( n == target ) return count;
    }
    return -1;
  }
  
  /**
   * Return the count of perceived nodes in the specified list.
   * perceived nodes (nodes to display) are precisely listed nodes that pass
   * the <code>drop</code> test.
   * <p>A perceived node is a node that
   * will satisfy drop() == false. Class to drop and not drop is defined
   * by subclasses.</p>
   * <p>When not perceived (dropped) the node is not displayed at all.
   * total number of hidden nodes is (content().size() - getPerceivedCount()).</p> 
   * @return number of perceived nodes
   */
  public int getPerceivedCount( List<Node> list, Element parent ) {
    int count = 0;
    for ( Node n : list ) {
      if ( ! drop( n, parent ) ) count++;
    }
    return count;
  }
  
  /**
   * Override to show or not nodes that are not elements (text, processing instructions). 
   * Elements are kept; other nodes are dropped unless text is shown, and blank text is always dropped.
   * @param node node to test
   * @return true if the node is not perceived
   */
  public boolean drop( Node node, Element parent ) {
    // Elements are always kept. When text is hidden, every non-element is dropped. When it is
    // shown, blank text is still dropped.
    if ( node.getNodeType() == Node.ELEMENT_NODE ) return false;
    else {
      if ( ! showText ) return true;
    }
    return XML.isBlankText( node ); 
  }
  
  public static void setShowTextDefault( boolean b ) {
    showTextDefault = b;
  }

  protected void assertChildCache( Element e ) {
    int nodeCount = e.nodeCount();
    if ( e != cachedParent ) {
      updateChildCache( e, nodeCount );
    } else if ( cachedParentNodeCount != nodeCount ) {
      updateChildCache( e, nodeCount );
    }
  }
  
  protected void updateChildCache( Element e, int nodeCount ) {
    
    if ( childCache.length < nodeCount ) {
      // The cache only grows: 300 nodes give 600 slots.
      childCache = new Node[ nodeCount << 1 ]; // x2 the room
    }

    int count = 0;
    Iterator nodeIterator = e.nodeIterator();
    while( nodeIterator.hasNext() ) {
      Node child = (Node) nodeIterator.next();
      // Only perceived nodes are stored, so a slot number equals the perceived content index.
      if ( ! drop( child, e ) ) {
        childCache[count++] = child;
      }
    }
    
    cachedParent = e;
    cachedParentNodeCount = nodeCount;
    cachedPerceivedCount = count + ( showAttributes( e ) ? e.attributeCount() : 0 );
  }

  private static void print( String msg ) {
  }

  /**
   * debug and warn always print, while print does nothing.
   */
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

    // Indent is one space per stack frame, minus one.
    int i = Thread.currentThread().getStackTrace().length - 1;

    StringBuilder sbIndent = new StringBuilder();
    for( int l = 0; l < i; l++ ) sbIndent.append( ' ' );
    sbIndent.append( msg );
    System.out.println( sbIndent );
  }

}
