package pm2;

import gpi.core.Nameable;

import java.util.ArrayList;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Named list of views, stored as a config element with one view child per view; equals also
 * compares names.
 */
public class Config 
extends ArrayList<View> 
implements Nameable<String> {
  public String getName() { return name; }
  public void setName(String name) {this.name = name;}
  
  protected String name;
  
  private static final long serialVersionUID = 0L;
  
  public Config(String name) {
    this.name = name;
  }
  
  public Config(Element element) {
    readXMLElement(element);
  }
  
  @Override
  public boolean equals(Object b) {
    if ( ! (b instanceof Config)) return false;
    if ( ! super.equals(b)) return false;
    Config c = (Config) b;
    return name == null ? c.name == null : name.equals(c.name);
  }
  
  @Override
  public String toString() { return name; }
  
  /**
   * Replaces all views; each child element is read as one View.
   */
  public void readXMLElement(Element element) {
    clear();
    name = element.attributeValue("name");
    for (Object vx : element.elements()) {
      add(new View((Element) vx));
    }
  }
  
  public Element asXMLElement() {
    Element result = DocumentHelper.createElement("config");
    result.addAttribute("name", name);
    for (View v : this) {
      result.add(v.asXMLElement());
    }
    return result;
  }
  
}
