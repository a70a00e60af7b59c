/*
 * Looks up Swing icons for names and elements through a main factory and extra factories keyed by
 * an integer access type, all kept in shared static fields. A name is split into a type and a
 * parameter, each resolved by the main factory, and the two icons are combined when both exist.
 * Element lookups use access type 1, which falls back to the main factory. Unless endorseCoreTypes
 * is off, list and layer elements are drawn around the icon of their generic attribute, and the
 * icon is faded when the tg attribute sets tag x.
 */
package gpx.xmlrt.awt;

import gpf.awt.icon.FileIconFactory;
import gpf.awt.icon.LayerIcon;
import gpf.awt.icon.ListIcon;
import gpf.awt.icon.MultiIcon;
import gpf.awt.icon.TextIcon;
import gpf.awt.icon.TransparentIcon;
import gpf.data.Tags;

import gpi.io.Factory;

import gpx.xmlrt.AbstractXMLObject;

import java.util.Hashtable;

import javax.swing.Icon;

import org.dom4j.Element;
import org.dom4j.Node;

public class XMLObjectIcons{


  public static void setIconFactory(Factory<? extends Icon, String> iconFactory, int accessType){
    factories.put(accessType, iconFactory);
  }

  public static void setIconFactory(Factory<? extends Icon, String> iconFactory){
    XMLObjectIcons.iconFactory = iconFactory;
  }

  //================================================================================
  // IMPLEMENTATION
  //================================================================================


  public static void debug(String s){ }

  public static Factory<? extends Icon, String> getIconFactory(int accessType){
    return factories.get(accessType);
  }

  // combines the type icon and the parameter icon when both are available
  public static Icon getIcon(String name){
    if(name == null){ return null; }
    String type = AbstractXMLObject.extractTypeName(name);
    String parameter = AbstractXMLObject.extractTypeParams(name);
    debug("get icon in main factory for: " + type);
    debug("with params: " + parameter);
    if(iconFactory == null){
    	// Installs the default file icon factory on the first lookup, and the field keeps it
    	// afterwards.
    	iconFactory = FileIconFactory.getDefault();
    }
    Icon objIcon = null;
    try{
      // A NullPointerException from the factory counts as no icon.
      objIcon = iconFactory.instanciate(type);
    }
    catch(NullPointerException npe){}
    Icon paramIcon = null;
    try{
      paramIcon = iconFactory.instanciate(parameter);
    }
    catch(NullPointerException npe){}
    // Two icons give a MultiIcon of type and parameter, a single icon is returned alone, and none
    // gives null.
    if((objIcon == null) && (paramIcon == null)){
      return null;
    }
    if(paramIcon == null){
      return objIcon;
    }
    if(objIcon == null){
      return paramIcon;
    }
    return new MultiIcon(objIcon, paramIcon);
  }

  /**
   * accessType is the key given to setIconFactory(factory, accessType). A missing factory or a null
   * result falls back to the main factory.
   */
  public static Icon getIcon(String name, int accessType){
    try{
      Icon i = factories.get(accessType).instanciate(name);
      if(i != null){ return i; }
      return getIcon(name);
    }
    catch(NullPointerException npe){}
    return getIcon(name);
  }

  public static Icon getIcon(Node n){
    // Only element nodes get an icon; any other node type yields null.
    switch(n.getNodeType()){
    case Node.ELEMENT_NODE:
      return getIcon((Element)n);
    }
    return null;
  }

  public static Icon getIcon(Element e){
    String name = e.getName();
    // With core types disabled, list and layer elements get no special icon and the tg check is
    // skipped.
    if(!endorseCoreTypes){ return getIcon(name, 1); }
    Icon icon = null;
    if(name.equals(TYPE_LIST)){
      icon = getListIcon(e.attributeValue(AK_GENERIC, null));
    }
    else if(name.equals(TYPE_LAYER)){
      icon = getLayerIcon(e.attributeValue(AK_GENERIC, null));
    }
    else{
      icon = getIcon(name, 1);
    }
    // For example, an l element whose tg sets tag x yields its ListIcon wrapped in a
    // TransparentIcon at 0.3 alpha.
    String param = e.attributeValue("tg", null);
    if(param == null){ return icon; }
    if(Tags.isSet(param, "x")){
      return new TransparentIcon(icon, 0.3f);
    }
    else{ return icon; }
  }

  /**
   * Makes the same choice as getIcon(Element), but from a type and parameter passed in directly
   * and without the tg check.
   */
  static Icon getIcon(String typename, String param){
    System.out.println("get icon for type:" + typename + " - " + param);
    if(!endorseCoreTypes){ return getIcon(typename, 1); }
    Icon icon = null;
    if(typename.equals(TYPE_LIST)){
      icon = getListIcon(param);
    }
    else if(typename.equals(TYPE_LAYER)){
      icon = getLayerIcon(param);
    }
    else{
      icon = getIcon(typename, 1);
    }
    return icon;
  }

  public static Icon getListIcon(String param){
    Icon i = getIcon(param);
    // A text icon of the parameter stands in when the main factory has none, so the list icon
    // always wraps an inner icon.
    if(i == null){ i = new TextIcon(param); }
    return new ListIcon(i);
  }

  public static Icon getLayerIcon(String param){
    Icon i = getIcon(param);
    if(i == null){ i = new TextIcon(param); }
    return new LayerIcon(i);
  }

  public static boolean endorseCoreTypes = true;

  public static Factory<? extends Icon, String> iconFactory = null;
  /**
   * Filled by setIconFactory(factory, accessType), and a later call with the same key replaces the
   * entry.
   */
  public static Hashtable<Integer, Factory<? extends Icon, String>> factories = new Hashtable<Integer, Factory<? extends Icon, String>>();

  public static final String TYPE_LIST = "l";
  public static final String TYPE_LAYER = "k";

  public static final String AK_GENERIC = "g";

}
