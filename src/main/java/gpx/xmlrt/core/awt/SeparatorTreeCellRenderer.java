/*
 * Draws tree rows for dom4j elements as plain separator labels, in small italic black text with no
 * icon. The label is the element's name attribute, or "-" when that attribute is missing or empty.
 */
package gpx.xmlrt.core.awt;

import gpf.awt.CSSColours;
import gpf.awt.Fonts;
import gpf.awt.Utilities;
import gpf.awt.tree.AWTTreeCellRenderer;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JTree;

import org.dom4j.Element;

public class SeparatorTreeCellRenderer extends AWTTreeCellRenderer {

  public SeparatorTreeCellRenderer() {
  }
  
  protected Icon static_icon = Utilities.getIcon("sep");
  
  public Component getTreeCellRendererComponent(JTree tree,Object value,boolean sel,boolean expanded,boolean isLeaf, int row,boolean hasFocus) {
    super.getTreeCellRendererComponent(tree,value,sel,expanded,isLeaf,row,hasFocus);
    setFont(Fonts.smallItalic);
    setIcon(null);
    // Each row value must be a dom4j Element; any other value throws ClassCastException.
    Element e = (Element) value;
    String text = e.attributeValue("name","");
    if (text.length() == 0) {
      text = "-";
    }
    setText(text);
    setForeground(CSSColours.black);
    return this;
  }  
  
  public void paint(Graphics g) {
    Graphics2D g2 = (Graphics2D) g;
    // Turns on text antialiasing before the inherited painting draws the label.
    g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    super.paint(g);
  }
}
