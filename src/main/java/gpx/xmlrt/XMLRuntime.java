package gpx.xmlrt;

import gpf.util.Format;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentType;
import org.dom4j.Element;

/**
   Mapping facility.

   <p> It realizes mapping on behalf of an element based on the
   element name. If an element name is "foo" then the class name used
   to wrap the element data will be "Foo". The mapping is performed
   (if possible) when first requested for an element and stored for
   future requests.
  **/
public class XMLRuntime{


  //================================================================================
  // API
  //================================================================================
  
  /** to be used when wrapping elements. **/
  public static void addPackage(String aName){
    packages.add(aName);
  }

  /**
   * An element detached from any document counts as an XMLRT element.
   */
  public static boolean isXMLRTElement(Element e){
    Document d = e.getDocument();
    return d == null ? true : isXMLRTDocument(d);
  }

  /**
   * Only documents whose doctype name starts with "xmlrt-" count; no doctype means false.
   */
  public static boolean isXMLRTDocument(Document d){
    DocumentType doctype = d.getDocType();
    if(doctype == null){ return false; }
    return doctype.getName().startsWith("xmlrt-");
  }

  public static void removePackage(String aName){ packages.remove(aName); }

  public static void debug(Object... os){ }
  public static void warn(Object... os){
    StringBuffer sb = new StringBuffer("XMLRT: ");
    for(Object o : os){ sb.append(Format.toString(o)); }
    System.out.println(sb.toString());
  }

  /**
   * Tries each registered package in insertion order and returns the first concrete class named
   * pkg + "." + toClassName(typename). Load failures are ignored, and null means no package
   * matched.
   */
  public static Class<?> getClass(String typename){
    Iterator<String> it = packages.iterator();
    String pkg = null;
    while(it.hasNext()){
      pkg = it.next();
      String fullname = pkg + DOT + toClassName(typename);
      try{
        Class<?> c = Class.forName(fullname);
        // skip types that cannot be instantiated
        boolean skip = c.isAnnotation() || c.isEnum() || c.isInterface() || Modifier.isAbstract(c.getModifiers());
        if(skip){ continue; }
        return c;
      }
      catch(Exception e){ }
    }
    return null;
  }

  /**
   * Match of the element name, capitalised as by toClassName, against the simple class name, e.g.
   * element "foo" and class a.b.Foo.
   */
  public static boolean checkInstance(XMLObject xmlo){
    String s1 = xmlo.getData().getName();
    String s2 = xmlo.getClass().getName();
    int i = s2.lastIndexOf('.');
    if(i != -1){
      s2 = s2.substring(i + 1);
    }
    return toClassName(s1).equals(s2);
  }
  
  public static XMLObject create(String typename, String id){
	Class<?> class1 = getClass(typename);
	if(class1 == null){
		System.out.println("NO CLASS DEFINED FOR: ["+typename+"]");
	}
    return createImp(class1, id);
  }

  public static XMLObject create(Class<?> class1, String id){
    XMLObject obj = createImp(class1, id);
    if(obj == null){ return null; }
    debug("object mapped: ", obj);
    map.put(obj.getData(), obj);
    return obj;
  }

  public static XMLObject createImp(Class<?> class1, String id){
    if(class1 == null){ System.out.println("NO CLASS DEFINED for XMLRuntime.createIMP"); return null; }
    try{
      Constructor<?> c = class1.getConstructor(String.class);
      return (XMLObject)c.newInstance(id);
    }
    catch(Exception e){
      warn("FAILED TO CREATE WRAPPED: " + class1);
      e.printStackTrace();
      throw new RuntimeException("could not create mirror class: " + class1 +
                                           "(" + e.getClass().getSimpleName() +
                                           ": " + e.getMessage() + ")", e);
    }
  }

  public static XMLObject createWrapper(Element e){
	// Renames the element in place, so the document itself ends up with lower-case tag names.
	e.setName(e.getName().toLowerCase());
    String typename = e.getName();
    try{
      Class<?> c = getClass(typename);
      if(c == null){ return null; }
      Constructor<?> cc = c.getConstructor(Element.class);
      return (XMLObject)cc.newInstance(e);
    }
    catch(Exception ex){
      warn("FAILED TO WRAP TYPE: " + typename);
      ex.printStackTrace();
      throw new RuntimeException("could not create mirror class: " + typename +
                                           "(" + ex.getClass().getSimpleName() +
                                           ": " + ex.getMessage() + ")", ex);
    }
  }
  /**
   * Capitalizes only the first character, so "foo" becomes "Foo". An empty typename throws
   * StringIndexOutOfBoundsException, which getClass does not catch.
   */
  public static String toClassName(String typename){
    char c = Character.toUpperCase(typename.charAt(0));
    return c + typename.substring(1);
  }

  /**
   * Lookup order is the object stored in the element's data, then map (an entry is dropped when
   * checkInstance fails), then a new wrapper stored back into the element.
   */
  public static XMLObject wrap(Element e){
    try{
        // 'e.getData()' may hold something other than an XMLObject
        // when an Element implementation uses its data field
        // for another purpose
      XMLObject o = (XMLObject)e.getData();
      if(o != null){ return o; }
    }
    catch(ClassCastException x){
      System.out.println("XML ELEMENT DOES NOT SUPPORT DATA FIELD:" + e.getClass().getName());
     }
    if(!isXMLRTElement(e)){ return null; }
    if(map.containsKey(e)){
      debug("object in map:", e);
      XMLObject o = map.get(e);
      if(checkInstance(o)){
        debug("instance already valid:", o);
        return o;
      }
      debug("invalidate:", o);
      map.remove(e);
    }
    XMLObject o = createWrapper(e);
    e.setData(o);
    // Only elements whose data still reads back as a String after setData are cached in map.
    // Hashtable rejects null values, hence the null check.
    if(e.getData() instanceof String){
      if(o == null){ return null; }
      debug("object mapped: ", o);
      map.put(e, o);
    }
    return o;
  }

  public static ArrayList<String>    packages = new ArrayList<String>();
  public static Hashtable<Element,XMLObject> map      = new Hashtable<Element, XMLObject>();

  public static final char DOT = '.';
  public static final boolean DEBUG = false;
  public static final boolean WARN = true;
  public static final boolean FIX_CASE = true;

}
