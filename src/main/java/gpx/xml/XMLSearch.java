package gpx.xml;

import gpi.search.Criterion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.VisitorSupport;

public class XMLSearch {
  
  /**
   * There is a single visitor for all calls. Each findElements call overwrites its output and
   * criterion, so overlapping calls would mix results.
   */
  protected static final XMLSearch instance = new XMLSearch();
  
  private ElementSearch elementSearch = new ElementSearch();
  
  public XMLSearch() {
    elementSearch = new ElementSearch();
  }
  
  /**
   * Collects elements matching criteria specified by visiting the
   * document  
   */
  public static List<Element> findElements(Node doc, Criterion<Element> crit) {
    final List<Element> found = new ArrayList<Element>();
    // simply visit the document using a custom visitor
    instance.elementSearch.output = found;
    instance.elementSearch.criterion = crit;
    doc.accept(instance.elementSearch);
    return found;
  }

  /**
   * Collects elements matching criteria specified by visiting all nodes     
   */
  public static List<Element> findElements(Collection<Element> docs, 
                                           List<Element> output, Criterion<Element> crit) {
    // accept each document using the visitor
    instance.elementSearch.output = output;
    instance.elementSearch.criterion = crit;
    for(Iterator<Element> iter = docs.iterator(); iter.hasNext(); )
      iter.next().accept(instance.elementSearch);
    return output;
  }
  
  private class ElementSearch extends VisitorSupport  {
    public transient Criterion< Element> criterion;
    public transient List< Element> output;
    
    /**
     * VisitorSupport calls this for every element in the subtree, including the root.
     */
    public void visit(Element element) {
      // add element to output iff it meets the criteria
      if(criterion.accept(element)) output.add(element);
    }
    
  } // = ElementSearch
  
  
}
