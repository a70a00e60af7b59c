/*
 * Builds a tree of Java objects from an XML document by mapping each element's tag to a class. The
 * class is looked up in the configured domain packages. It must have a public constructor that
 * takes the Element. Elements are instantiated depth first, and each child, with its whole subtree
 * already built, is passed to the parent through a public method with the configured name and
 * parameter type. Tag-to-class results are cached per runtime instance.
 */
package gpx.xmlrt2;

import gpf.util.Format2;

import gpx.xml.XML;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

public class XMLRuntime2 {

  /**
   * Domain entries are kept in the order given, and that order decides which package wins during
   * lookup.
   */
  public XMLRuntime2(String addMethodName, Class<?> type, String ...domain) {
    this.addMethodName = addMethodName;
    this.addMethodType = type;
    for (String d: domain) {
      this.domain.add(d);
    }
  }

  protected String addMethodName;
  
  public String getAddMethodName() {
    return addMethodName;
  }

  public void setAddMethodName(String addMethodName) {
    this.addMethodName = addMethodName;
  }

  protected Class<?> addMethodType;
  
  public Class<?> getAddMethodType() {
    return addMethodType;
  }

  public void setAddMethodType(Class<?> addMethodType) {
    this.addMethodType = addMethodType;
  }
  
  /**
   * The getter returns this live list, so changes to it affect later lookups but not tags already
   * in the cache.
   */
  protected List<String> domain = new ArrayList<>();
      
  public List<String> getDomain() {
    return domain;
  }

  public void setDomain(List<String> domain) {
    this.domain = domain;
  }
  
  public Object instanciateDocument(File f) throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, DocumentException, NoSuchMethodException, InstantiationException {
    Document document = XML.load(f);
    return instanciateElement(document.getRootElement());
  }
  
  public Object instanciateDocument(String path) throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, DocumentException, NoSuchMethodException, InstantiationException {
    Document document = XML.load(new File(path));
    return instanciateElement(document.getRootElement());
  }
  
  public Object instanciateDocument(Document document) throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, InstantiationException {
    return instanciateElement(document.getRootElement());
  }
  
  protected Map<String,Class<?>> classmap = new Hashtable<>();
  
  public Object instanciateElement(Element e) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException, InstantiationException {
    Class<?> c = map(e.getName());
    // Any failure in the element's constructor surfaces as InvocationTargetException and stops the
    // whole build.
    Object o = c.getConstructor(Element.class).newInstance(e);
    List<Element> children = e.elements();
    for (Element child: children) {
      // Children are handled in document order, so add calls happen in that order.
      addChild(instanciateElement(child),o);
    }
    return o;
  }
  
  protected void addChild(Object child, Object o) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, NoSuchMethodException {
    // getMethod needs a public method whose declared parameter type is exactly addMethodType; a
    // child object that is not assignable to it makes invoke throw IllegalArgumentException.
    o.getClass().getMethod(addMethodName,addMethodType).invoke(o,child);
  }
  
  protected Class<?> map(String name) {
    if (classmap.containsKey(name)) {
      return classmap.get(name);
    }   
    // An unmatched tag yields null, which is reported here rather than cached.
    Class<?> c = doMap(name);
    if (c == null) {
      throw new IllegalArgumentException("No class in domain " + domain + " for tag: " + name);
    }
    classmap.put(name,c);
    return c;
  }
  
  // tries each package of the domain in turn
  protected Class<?> doMap(String tag) {
    // Converts the tag with Format2.ftu, then tries each domain entry; the first Class.forName
    // that succeeds is returned.
    String cname = Format2.ftu(tag);
    for (String d: domain) {
      String cname2;
      // Both null and empty domain entries mean the converted name is tried with no package
      // prefix.
      if (d == null) {
        cname2 = cname;
      } 
      else {
        if (d.equals("")) {
          cname2 = cname;
        }
        else {
          cname2 = d + "." + cname;
        }
      } 
      try {
        return Class.forName(cname2);   
      }
      catch (Exception e) {
      }  
    }
    return null;
  }
}
