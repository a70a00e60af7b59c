/*
 * Holds a target string and a history of path targets, and round-trips them through a dom4j "view"
 * element with one "path" child per history entry.
 */
package pm2;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class View {
  public List<String> getHistory() { return history; }
  public String getTarget() { return target; }
  
  protected List<String> history;
  protected String target;
  
  public View() {}
  
  public View(
      String target, 
      List<String> history) {
    this.target = target;
    // The history is copied into a new list, so later changes to the caller's list do not reach
    // this view.
    this.history = new ArrayList<String>(history);
  }
  public View(Element element) {
    readXMLElement(element);
  }
  public Element asXMLElement() {
    Element result = DocumentHelper.createElement("view");
    result.addAttribute("target", target);
    for (String s : history) {
      result.addElement("path").addAttribute("target", s);
    }
    return result;
  }
  public void readXMLElement(Element element) {
    history = new ArrayList<String>();
    target = element.attributeValue("target");
    // Every child's target attribute is read, whatever the child's tag.
    for (Element e : element.elements()) {
      history.add(e.attributeValue("target"));
    }
  }

}
