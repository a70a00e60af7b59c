/*
 * A named, selectable list of Config entries that reads itself from and writes itself to a dom4j
 * "project" element. Both constructors end by making sure at least one config exists and one is
 * selected. Equality needs both the inherited equality and the same name; toString gives the name
 * for display.
 */
package pm2;

import gpf.awt.JModal;
import gpf.collection.DNListAndSelector;

import gpi.core.Nameable;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class Project 
extends DNListAndSelector<Config> 
implements Nameable<String> {
  public String getName() { return name; }
  public void setName(String name) {this.name = name;}
  
  protected String name;
  
  public Project(String name) {
    this.name = name;
    ensureOneConfigAvailableAndSelected();
    
  }
  
  public Project(Element element) {
    readXMLElement(element);
    ensureOneConfigAvailableAndSelected();
  }
  
  /**
   * Example: a project element with no children leaves the list empty and, since readXMLElement
   * returns early, unselected; this adds a "default" config and selects it.
   */
  protected void ensureOneConfigAvailableAndSelected() {
    if (isEmpty()) {
      add(new Config("default"));
    }
    if (selection == null) {
      setSelection(get(0));
    }
  }
  
  @Override
  public boolean equals(Object b) {
    if (b == null) return false;
    if ( ! (b instanceof Project)) return false;
    if ( ! super.equals(b)) return false;
    Project c = (Project) b;
    return name.equals(c.name);
  }
  
  @Override
  public String toString() { return name; }
  
  public Config forName(String key) {
    for (Config c : this) {
      if (key.equals(c.getName()))
        return c;
    }
    return null;
  }
  
  /**
   * Clearing first makes a read replace the contents rather than merge. Every child element
   * becomes one Config, whatever its tag.
   */
  public void readXMLElement(Element element) {
    clear();
    name =  element.attributeValue("name");
    for (Object cx : element.elements()) {
      add(new Config((Element) cx));
    }
    String key = element.attributeValue("selection");
    if (key == null) {
      if (isEmpty()) {
        return;
      }
      setSelection(get(0));
    } else {
      Config selected = forName(key);
      if (selected == null) {
        JModal.warn("no config for name [" + key + "]");
      }
      setSelection(selected);
    }
  }
  
  /**
   * Writes the selection name, the project name and one child per config in list order, the shape
   * readXMLElement reads back.
   */
  public Element asXMLElement() {
    Element result = DocumentHelper.createElement("project");
    if (selection != null) {
      result.addAttribute("selection", selection.getName());
    } else {
      result.addAttribute("selection", null);
    }
    result.addAttribute("name", name);
    for (Config x : this) {
      result.add(x.asXMLElement());
    }
    return result;
  }
  
}
