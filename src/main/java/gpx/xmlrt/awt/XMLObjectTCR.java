package gpx.xmlrt.awt;

import gpf.awt.Utilities;
import gpf.awt.icon.IconSource;
import gpf.awt.icon.TransparentIcon;
import gpf.awt.tree.AWTTreeCellRenderer;
import gpf.awt.tree.TreeCellRendererSource;
import gpf.data.Tags;

import gpx.adk.tree.XMLTCR;
import gpx.xmlrt.XMLObject;
import gpx.xmlrt.XMLRuntime;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;

import org.dom4j.Element;
import org.dom4j.Node;

/**
   Tree Cell Renderer.
  **/
public class XMLObjectTCR extends AWTTreeCellRenderer{

  public Component getTreeCellRendererComponent(JTree tree,
                                                Object value,
                                                boolean selected,
                                                boolean expanded,
                                                boolean leaf,
                                                int row,
                                                boolean hasFocus){
    // value must be an Element. When wrap returns null (non-XMLRT document or no mapped class) a
    // ClassCastException is thrown.
    XMLObject xmlo = XMLRuntime.wrap((Element)value);
    if(xmlo == null){
      throw new ClassCastException("the provided argument is an org.dom4j.Element instance but underlying is a non XML-rt document instance");
    }
    // Delegates when the object is a TreeCellRendererSource whose renderer returns a JLabel. Any
    // ClassCastException here, including one thrown inside the delegate, falls back to this
    // renderer.
    try{
      Component c = ((TreeCellRendererSource)xmlo).getTreeCellRenderer().getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
      JLabel l = ((JLabel)c);
      l.setIcon(renderDisableTag(xmlo, l.getIcon()));
      return c;
    }
    catch(ClassCastException cce){
    }
    super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    setText(getCaption((Element)value));
    // Set after the superclass call, so it overrides whatever foreground the superclass chose.
    setForeground(Color.black);
    setIcon(getIcon((Node)value));
    return this;
  }

  /**
   * Throws NullPointerException when the element cannot be wrapped.
   */
  public static String getCaption(Element e){
    return XMLRuntime.wrap(e).toString();
  }

  public static Icon getIcon(Node n){
    try{
      XMLObject o = XMLRuntime.wrap((Element)n);
      return renderDisableTag(o, ((IconSource)o).getIcon());
    }
    catch(ClassCastException ex){
      // the underlying element is not an XMLRT element
      // and its icon will be returned by the appropriate
      // factory if available
      Icon icon = XMLObjectIcons.getIcon(n);
      return icon == null ? XMLTCR.getIcon(n) : icon;
    }
    catch(NullPointerException ex){
      // it has not been possible to wrap n element into any
      // xmlrt mapping. This element is either not supposed 
      // to be defined or a tagName contain mixed case char.
      Icon icon = XMLObjectIcons.getIcon(n);
      return icon == null ? XMLTCR.getIcon(n) : icon;
    }
  }

  public static Icon renderDisableTag(XMLObject xmlo, Icon icon){
    try{
      if(!Tags.isSet(xmlo, "x")){
        return icon;
      }
      // A tagged object with no icon of its own is shown with Utilities.getIcon("x").
      if(icon == null){
        return Utilities.getIcon("x");
      }
      //TODO internalize the diffeent rendering agents to prevent code duplication
      return new TransparentIcon(icon, 0.3f);
    }
    catch(UnsupportedOperationException UOE){
      return icon;
    }
  }

}
