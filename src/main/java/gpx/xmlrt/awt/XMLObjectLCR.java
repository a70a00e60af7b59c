package gpx.xmlrt.awt;

import gpf.awt.icon.IconSource;
import gpf.awt.icon.TransparentIcon;
import gpf.data.Tags;

import gpx.adk.list.XMLLCR;
import gpx.xmlrt.XMLObject;
import gpx.xmlrt.XMLRuntime;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JList;

import org.dom4j.Element;
import org.dom4j.Node;

public class XMLObjectLCR extends XMLLCR{

  //================================================================================
  // OVERRIDES LCR SUPERCLASS
  //================================================================================

  public Component getListCellRendererComponent(JList list,
                                                Object value,
                                                int index,
                                                boolean isSelected,
                                                boolean cellHasFocus){
    // String values are shown as plain text without an icon, after the superclass has set the
    // colors for the cell state.
    if(value instanceof String){
      super.getListCellRendererComponent(list, null, index, isSelected, cellHasFocus);
      setText((String) value);
      return this;
    }
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    // Unlike the table renderer, a null value keeps whatever icon the superclass set.
    if(value == null){
      return this;
    }
    // Any other non-null value must be an Element.
    setText(getCaption((Element)value));
    setIcon(getIcon((Node)value));
    return this;
  }

  //================================================================================
  // OVERIDES Cell RENDERER SUPERCLASS
  //================================================================================

  public String getCaption(Element e){
    XMLObject o = XMLRuntime.wrap(e);
    if(o == null){ return super.getCaption(e); }
    setForeground(Color.black);
    return o.toString();
  }

  /**
   * A null wrap result passes the IconSource cast and then fails on getIcon with
   * NullPointerException, which the second handler catches.
   */
  public Icon getIcon(Node n){
    try{
      XMLObject o = XMLRuntime.wrap((Element)n);
      return renderDisableTag(o, ((IconSource)o).getIcon());
    }
    catch(ClassCastException ex){
      // the underlying element is not an XMLRT element
      // and its icon will be returned by the appropriate
      // factory if available
      Icon icon = XMLObjectIcons.getIcon(n);
      return icon == null ? super.getIcon(n) : icon;
    }
    catch(NullPointerException ex){
      // it has not been possible to wrap n element into any
      // xmlrt mapping. This element is either not supposed 
      // to be defined or a tagName contain mixed case char.
      Icon icon = XMLObjectIcons.getIcon(n);
      return icon == null ? super.getIcon(n) : icon;
    }
  }

  /**
   * Objects tagged "x" get a 30% opacity icon. UnsupportedOperationException from Tags.isSet
   * leaves the icon unchanged.
   */
  public Icon renderDisableTag(XMLObject xmlo, Icon icon){
    try{
      if(!Tags.isSet(xmlo, "x")){
        return icon;
      }
      //TODO internalize the diffeent rendering agents to prevent code duplication
      return new TransparentIcon(icon, 0.3f);
    }
    catch(UnsupportedOperationException UOE){
      return icon;
    }
  }

}
