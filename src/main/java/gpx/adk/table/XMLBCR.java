/*
 * Renders dom4j nodes as JTable cells with the same gray caption-and-icon scheme as the list
 * renderer. The superclass fills the reused component, then the text comes from getCaption by node
 * type and the icon from XMLIcons.
 */
package gpx.adk.table;

import gpx.xml.XMLIcons;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;

public class XMLBCR extends DefaultTableCellRenderer 
{

  public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus,	int row, int column ) 
  {
    super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
    setForeground( Color.gray );	
    // The icon is cleared first because one component paints every cell. Without this, a null cell
    // would show the icon of whichever cell was painted before it.
    setIcon( null );
    // A null cell keeps the superclass text and no icon; any other value must be a Node, or the cast
    // fails.
    if ( value == null ) return this;
    setText( getCaption( (Node) value ) );
    setIcon( getIcon( (Node) value ));
    return this;
  }
 
  /**
   * An element gives its name and an attribute gives "name: value". Text gives "[text]", a
   * document gives its name or "document" when that is null or empty, and anything else gives
   * "UNKNOWN".
   */
  public String getCaption( Node xmlNode ) {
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

  public Icon getIcon( Node xmlNode ) { 
    return XMLIcons.getShared( xmlNode );
  }
  
 
}
