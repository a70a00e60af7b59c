/*
 * Renders dom4j nodes in a JTree in gray, with a caption by node type and the icon XMLIcons shares
 * for the node; getCaption and getIcon are static and need no renderer instance.
 */
package gpx.adk.tree;

import gpf.awt.tree.AWTTreeCellRenderer;

import gpx.xml.XMLIcons;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;

public class XMLTCR extends AWTTreeCellRenderer {

  public Component getTreeCellRendererComponent( JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus ) {
    super.getTreeCellRendererComponent( tree, value, selected, expanded, leaf, row, hasFocus );
    setForeground( Color.gray );
    // With no null check, every tree value must be a non-null Node.
    setText( getCaption( (Node)value ) );
    setIcon( getIcon( (Node)value ) );
    return this;
  }
  
  /**
   * For example, element item gives "item", attribute id="7" gives "id: 7", and text "hi" gives
   * "[hi]". A document named null or "" gives "document".
   */
  public static String getCaption( Node xmlNode ) {
    switch ( xmlNode.getNodeType() ) {
      case Node.ELEMENT_NODE:
        return ((Element)xmlNode).getName();
      case Node.ATTRIBUTE_NODE:
        Attribute attribute = (Attribute) xmlNode;
        return attribute.getName()+": "+attribute.getValue();
      case Node.TEXT_NODE:
        String s = xmlNode.getText();
        return "["+s+"]";
      case Node.DOCUMENT_NODE:
        String n = ( (Document) xmlNode ).getName();
        if ( n == null ) return "document";
        else if ( n.equals("") ) return "document";
        else return n;
    }
    return "UNKNOWN";
  }
  public static Icon getIcon( Node xmlNode ) { 
    return XMLIcons.getShared( xmlNode );
  }
  
}
