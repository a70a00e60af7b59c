/*
 * Static helpers over dom4j trees: loading and saving documents through one shared SAX reader that
 * resolves no external entities, XPath selection and rendering of results as text, breadth-first
 * and recursive walks that count or collect elements, leaves and text, and lookup or insertion of
 * children by a virtual index. The index helpers getChildAt, getChildCount, insertChild and
 * indexOfChild all pass an element's attribute list ahead of its content list to the gpf.util
 * helpers, so one index space covers both. Class-wide mutable state is shared by every caller: the
 * separators used by parseAttribute, the output encoding, the reader's document factory and the
 * DEBUG flag.
 */
package gpx.xml;

import gpf.search.Not;
import gpf.util.Arrays;
import gpf.util.Lists;

import gpi.search.Criterion;

import gpx.util.ForExpression;
import gpx.util.SmallText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.Text;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** 
 * XML utility methods
 */
public class XML {
    protected static final  String        SHARP       = "#";
    /**
     * Visitor handed to accept by voidElementDataInTree; dom4j's accept walks the whole subtree,
     * so each node there is visited with it.
     */
    protected static final  VoidElementData   elementDataVoider = new VoidElementData ();
    /**
     * Tried in array order by parseAttribute; set in the static block and replaceable through
     * setAttributeKeyValueSeparators, which stores the given array reference as it is.
     */
    protected static        char[]          attributeKeyValueSeparators;     
    protected static final  String          EMPTY_STRING = "";
    /**
     * Shared by load, readDocumentFromFile and the document-factory accessors, so
     * setDocumentFactory changes how every later load builds its nodes.
     */
    protected static final  SAXReader       saxReader    = createReader ();
    
    protected static Criterion<Node>        prettyFilter = new Not<Node> (new BlankTextNodeCriterion ());
    /**
     * Orders multi-node results in selectNodes before they are wrapped in a VirtualElement.
     */
    protected static Comparator<Node>   defaultComparator = new DefaultNodeComparator ();  
    
    public enum Type {
        ELEMENT,
        ATTRIBUTE,
        TEXT
    }

    /**
     * Read only by writeDocumentToFile and writeElementToFile; changing it affects every later
     * write from any caller.
     */
    protected static String                        encoding = "UTF-8"; 
    public static void setEncoding (String anEncoding) { encoding = anEncoding; }
    public static String getEncoding () { return encoding; }

    static {
        attributeKeyValueSeparators = new char[] {'=', ':'};
    }

    /**
     * Turns off external general and parameter entities and external DTD loading. A parser that
     * rejects one of these features throws SAXException, which is ignored so the reader is still
     * built. The resolver answers every remaining entity lookup with empty input, so parsing never
     * opens the referenced resource.
     */
    private static SAXReader createReader () {
        SAXReader r = new SAXReader ();
        try {
            r.setFeature ("http://xml.org/sax/features/external-general-entities", false);
            r.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
            r.setFeature ("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException ignore) {}
        r.setEntityResolver (new EntityResolver () {
            public InputSource resolveEntity (String publicId, String systemId) {
                return new InputSource (new StringReader (""));
            }
        });
        return r;
    }

    /**
     * 
     * Navigate the descent of an element looking for descendants having one out of a
     * collection of names, returning their number.
     *  
     * @param anElement
     * @param aNameCollection
     * @return the number of found items
     */
    public static int countDescent (Element anElement, String ... aNameCollection) {
        // Counts proper descendants only, because the starting element itself is never tested.
        // Each child is tested against the names and then searched recursively, so a match nested
        // inside a match is counted too: for a(b(b)) and the name b the result is 2.
        int r = 0;
        
        for (Element e : anElement.elements ()) {
            if (Arrays.equalsAny (e.getName (), aNameCollection)) r ++;
            r += countDescent (e, aNameCollection);
        }
        
        return r;
    }
    
    /** 
     * 
     * Given an XML element returns the content of its first
     * non-blank text node child. It doesn't give
     * a meaningful content if more that a text node is found.
     * 
     * @param anElement
     * @return the first found string (null if nothing is found)
     */
    public static String getFirstTextNodeContent (Element anElement) {
        // Blank and non-text children are skipped by getFirstTextNode, so an element holding only
        // whitespace gives null rather than an empty string.
        Text tn = getFirstTextNode (anElement);
        if (tn == null) return null;
        return tn.getText ();
    }
    
    public static void voidElementDataInTree (Element anElement) { anElement.accept (elementDataVoider); }
    
    public static String format (Element e){
        // Attribute pairs are appended with no separator between them: an element p with x=1 and
        // y=2 gives "p{ x: 1y: 2 }", and one with no attributes gives "p{  }".
        StringBuffer sb = new StringBuffer ();
        sb.append (e.getName ()+"{ ");
        Iterator attr = e.attributeIterator ();
        while (attr.hasNext ()) {
            Attribute a = (Attribute) attr.next ();
            sb.append (a.getName()+": "+a.getValue());
        }
        sb.append (" }");
        return sb.toString ();
    }

    public static Document load (String aFileName) throws DocumentException {
        // Returns null instead of throwing for any RuntimeException, including the
        // NullPointerException from setName when readDocumentFromFile returns null; parse errors
        // still surface as DocumentException. The file name becomes the document name, which
        // save(Document) and getUniquePath rely on.
        Document r;
        try {
            r = readDocumentFromFile (aFileName);
            r.setName (aFileName);
            return r;
        }
        catch (RuntimeException e) { e.printStackTrace (); }
        
        return null;
    }
    
    public static Document load (File    aFile) throws DocumentException {
        Document        aDoc ;
        
        // Same contract as load(String), with the File's toString used as both the path and the
        // document name.
        String aFileName = aFile.toString ();
        
        try {
            aDoc =readDocumentFromFile (aFileName);
            aDoc.setName (aFileName);
            return         aDoc;

        }
        catch (RuntimeException e) { e.printStackTrace (); }
        
        return null;
    }
    
    /**
     * given a string returns a two elements collection containing the
     * value for the first and the second item. All the spaces are trimmed
     * both left and right. (the second item is empty if no separator is found).
     * 
     * @param anAttribute
     * @return an array of two strings
     */
    public static String[] parseAttribute (String anAttribute) {
        String[]    r = new String [2];
        int         li;
        
        // Separators are tried in array order, not by position in the string, so the first
        // separator in the array that occurs anywhere wins: with the default '=' then ':', "a:b =
        // c" splits into "a:b" and "c". Only the first occurrence of that separator splits, so
        // "k=v=w" gives "k" and "v=w".
        for (char separator : attributeKeyValueSeparators) {
            li = anAttribute.indexOf (separator);
            if (li != -1) {
                r [0] = anAttribute.substring (0, li).trim ();
                r [1] = anAttribute.substring (li + 1).trim ();
                return r;
            }
        }
        
        // With no separator the whole trimmed string is the key and the value is empty, so " id "
        // gives "id" and "".
        return new String [] {anAttribute.trim (), ""};
    }

    /**
     * 
     * @param aCharArray
     */
    public static void setAttributeKeyValueSeparators (char[] aCharArray) { attributeKeyValueSeparators = aCharArray; }


          static protected boolean DEBUG = true;
    /**
     * Prints to standard output while DEBUG is true, which is its initial value; selectNodes
     * reports which result branch it took through this.
     */
    public static    				void debug (String aString) { if (DEBUG) System.out.println (aString); }
    
    /**
     * @param anElement 
     * @return a formatted string
     */
    public static              String elementToXMLString (Element anElement) {
        StringWriter sw = new StringWriter ();
        
        try {
            // Pretty-prints into memory. Any failure is printed, and the text written so far,
            // possibly empty, is returned instead of an exception.
            OutputFormat format = OutputFormat.createPrettyPrint();
            XMLWriter writer = new XMLWriter (sw, format);
            writer.write (anElement);
        } catch (Exception e) {
            System.out.println(e);
        }
        return sw.toString (); 
    }
    
    /**
     * Given an XPATH expression - as a string - returns null if nothing is
     * selected, the node itself if only one is selected, otherwise a virtual
     * element containing the selected nodes.
     * 
     * @param anElement
     * @param anExpression
     * @return a node as specified
     */
    public static Node selectNodes (Node anElement, String anExpression) {
List l;
long s, f;
    // The elapsed time of the XPath evaluation is printed to standard output on every call,
    // whatever DEBUG holds.
    s = System.currentTimeMillis ();
        l = anElement.selectNodes (anExpression);
    f = System.currentTimeMillis ();
    System.out.println ("XPATH SEARCH:" + (f - s));
        if (l.isEmpty ()) { debug ("XML select nodes: return null");               return null; }
        if (l.size () == 1){ debug ("XML select nodes: return a node"); return (Node) l.get (0); }
        
        // Sorts the list returned by selectNodes in place with defaultComparator; the expression
        // string is then passed as both the name and the expression arguments of VirtualElement.
        Collections.sort (l, defaultComparator);
        
        debug ("XML select nodes: return a VirtualElement");
        
        return new VirtualElement (anExpression, anExpression, l);
    }
    
    
    /**
     * 
     * finds the first parent of type aString
     * 
     * @param aString
     * @param anElement
     * @return the parent as specified or null if it's not in antecedent 
     */
    public static Element firstParentOfType (String aString, Element anElement) {
        Element r = null;
        
        // Starts from the parent, so the element itself never matches even when it is named
        // aString. The climb ends with null once getParent returns null, which dom4j does for a
        // document's root element as well as for a detached one.
        do {
            r = anElement.getParent ();
            if (r == null) return null;
            if (r.getName ().equals (aString)) return r;
            anElement = r;
        }
        while (r != null);
        
        return null;
        
        
    }
    
    /**
     * @param anElement
     * @param anInt
     * @param aCriterion
     * @return a node
     */
    public static Node getChildAt (Element anElement, final int anInt, Criterion<Node> aCriterion) {
        // Both lists are dom4j's backed views of anElement, read at call time, so an index holds
        // only until the element's attributes or content change.
        List sl = anElement.content (), al = anElement.attributes (); 
        
        return gpf.util.Lists.get (anInt, aCriterion, al, sl);
    }
    
    public static int getChildCount (Element anElement, Criterion<Node> aCrit) {
        List sl = anElement.content (), al = anElement.attributes (); 
        
        return gpf.util.Collections.getCount (aCrit, al, sl);

    }
    
    public static int getContentCount (Element anElement) {
        int             r;
        
        r  = 0;
        
        // Counts every node below anElement at any depth, excluding anElement itself: its own
        // nodeCount plus, recursively, that of each child element. Non-element children fail the
        // cast and add nothing beyond their place in nodeCount. For a(b("x"), "y") the result is 1
        // for b plus 2 for a, giving 3.
        for (Iterator i = anElement.nodeIterator (); i.hasNext (); ) {
            Object o= i.next (); 
            try {
                r += getContentCount ((Element) o);
            }
            
            catch (ClassCastException ignore) {  }
        }
        
        return r + anElement.nodeCount ();
    }
    
    /**
     * 
     * Given an element returns its first non-blank text node child
     * 
     * @param anElement
     * @return a text node or null
     */
    public static Text     getFirstTextNode (Element anElement) {
        Text        t;
        List        content = anElement.content ();
        
        // Non-Text nodes fail the cast and are skipped, so comments, elements and whitespace-only
        // text before the first real text are passed over; document order decides which text node
        // is returned.
        for (Object o : content) {
            try {
                t = ((Text) o);
                if (!isBlankText (t)) return t;
            }
            catch (ClassCastException ignore) {}
        }
        
        return null;
    }
    
    /**
     * 
     * Returns a collection of elements starting from an element and
     * ignoring its and the descendants' meaningless text nodes 
     * 
     * @param anElement
     * @return a collection
     */
    public static ArrayList<Element>         getFlatView (Element anElement) {
        // Breadth-first, level by level: al0 holds the current level, al1 collects the next one,
        // and r receives every element including anElement. For a(b(d), c) the result is a, b, c,
        // d; only elements are gathered, so text nodes never appear.
        ArrayList<Element>      al0, r, al1;
        
        al0  = new ArrayList<Element> ();
        r    = new ArrayList<Element> ();
        al1  = new ArrayList<Element> ();
        al0.add (anElement);
        
        while (!al0.isEmpty ()) {
            for (Element e : al0) { // for each element
                List<Element> l = e.elements (); // get all children
                r.add (e);//add ele
                al1.addAll (l); // add children
            }
            
            // prepare for the next working set
            al0.clear (); al0.addAll (al1); al1.clear ();
        }//while
        
        return r;
    }//getFlatView
    
    
    /**
     * @param anElement
     * @return the effective content count
     */
    public static int        getEffectiveContentCount (Element anElement) {
        int             r;
        
        // Starts from the direct node count. For each child element it then adds that child's
        // getContentCount, or subtracts 1 when that count is zero, so empty child elements count
        // for nothing. For a("x", b, c("y")) the count is 3, minus 1 for b, plus 1 for c, giving
        // 3.
        r  = anElement.nodeCount ();
        
        if (r == 0) return 0;
        
        for (Iterator i = anElement.nodeIterator (); i.hasNext (); ) {
            Object o= i.next (); 
            try { 
                int c = getContentCount ((Element) o);
                if (c > 0)      r += c;
                else            r -= 1;
            }
            catch (ClassCastException ignore) {                 }
        }
        
        return r;
    }
    
    public static HashSet<Element> getEmptyElements (List<Element> anElementCollection) {
        HashSet<Element> r;
        
        r = new HashSet<Element> ();
        for (Element e : anElementCollection) {
            // An element counts as empty when it has no attributes and no child elements. Text
            // content does not matter, so <p>hi</p> is included. Duplicates collapse in the
            // HashSet and the input order is lost.
            if (e.attributes ().isEmpty () && e.elements ().isEmpty ())
                    r.add (e);
        }
        
        return r ;
    }
    
    public static int getLeafCount (Element anElement) {
        int             r;
        
        r  = 0;
        
        // Each non-element child adds 1. Each child element adds its getContentCount, so an empty
        // child element adds 0 and a nested one adds every node below it. For a("x", b("y", c))
        // the result is 1 plus 2, giving 3.
        for (Iterator i = anElement.nodeIterator (); i.hasNext (); ) {
            Object o= i.next (); 
            try { 
                int c = getContentCount ((Element) o);
                if (c > 0)      r += c;
            }
            catch (ClassCastException ignore) {
                r++;
            }
        }
        
        return r;
    }
    
    public static ArrayList<Element> getLeafElements (Element anElement) {
        ArrayList<Element>      al0, leaves, al1;
        
        al0  = new ArrayList<Element> ();
        leaves  = new ArrayList<Element> ();
        al1  = new ArrayList<Element> ();
        al0.add (anElement);
        
        // Same level-by-level walk as getFlatView, but it keeps only elements with no child
        // elements, in level order, and prints each level's size to standard output. For a(b(d),
        // c) the result is c, d; a childless anElement returns only itself.
        while (!al0.isEmpty ()) { // while we must examine
            System.out.println ("in:"+al0.size ());
            for (Element e : al0) { // for each element
                List<Element> l = e.elements (); // get all children
                if (l.isEmpty ())   leaves.add (e);   // if has no children save it
                else                al1.addAll (l); // add children next working set
            }
            
            // prepare for the next working set
            al0.clear (); al0.addAll (al1); al1.clear ();  
        }//while
        
        
        return leaves;
    }
    
    public static ArrayList<Node> getLeaves (Element anElement) {
        ArrayList<Element>      al0, al1;
        ArrayList<Node>         leaves;
        
        al0  = new ArrayList<Element> ();
        leaves  = new ArrayList<Node> ();
        al1  = new ArrayList<Element> ();
        al0.add (anElement);
        
        // Every visited element contributes its attributes first, then itself when it has no child
        // elements, so for a[x](b[y], c) the result is x, y, b, c. Text nodes are not collected; a
        // childless element stands in for its text.
        while (!al0.isEmpty ()) { // while we must examine
            for (Node n : al0) { // for each element
                try {
                    Element         e;
                    List<Element>   l;

                    e = (Element) n;
                    l = e.elements (); // get all children
                    leaves.addAll (e.attributes ());
                    
                    if (l.isEmpty ())   { leaves.add (e);   // if has no children save it
                        
                    }
                    else                al1.addAll (l); // add children next working set
                }
                catch (ClassCastException cce) {
                    leaves.add (n);
                }
            }
            
            // prepare for the next working set
            al0.clear (); al0.addAll (al1); al1.clear ();  
        }//while
        
        
        return leaves;
    }
    
    public static HashSet<String>        getLexic (List<Element> anElementCollection) {
        HashSet<String> r;

        // Distinct element names of the list, in no particular order.
        r = new HashSet<String> ();
        
        for (Element e : anElementCollection)
            r.add (e.getName ());
        
        return r;
    }

    public static Criterion<Node> getPrettyFilter () { return prettyFilter; }

    public static String getUniquePath (Node aNode) {
        // Needs a node attached to a named document. Loaded documents carry their file name, so an
        // element named item in data.xml yields "data.xml#item".
        Document doc = aNode.getDocument ();
        
        return doc.getName () + SHARP + aNode.getName ();
    }

    public static void initialise () {
    }

    public static void insertChild (Node aNode, Element anElement, int anInt, Criterion<Node> aCriterion) {
        List sl = anElement.content (), al = anElement.attributes ();
        
        gpf.util.Lists.add (anInt, aNode, aCriterion, al, sl);
    }
    
    public static boolean isAttribute (Node aNode) {
        return aNode.getNodeType () == Node.ATTRIBUTE_NODE;
    }
    
    public static boolean isBlankText (Node aNode) {
        if (aNode instanceof Element) return false;
        
        // Any non-element node is judged by getText, so empty text, and attribute values made only
        // of whitespace, also count as blank.
        String s= aNode.getText ();
        
        for (int i = 0; i < s.length (); i ++)
            if (!Character.isWhitespace (s.charAt (i)))
                return false;
        
        return true;
    }

    /**
     * Returns the child element named path whose attribute key has the given
     * value, or null; a missing element is never added.
     */
    public static Element getElement (Element proxy, String path, String key, String value) {
        Element         r, re;
        int             added = 0;
        
        if (proxy == null) return null;
        r = null;
        
            // Matching uses value.equals, so value must not be null; children that lack the key
            // attribute never match.
            for (Element e : proxy.elements (path))
                if (value.equals (e.attributeValue (key))) {
                    r = e;
                    break;
                }
            
            if (r != null) return r;
            if (added == 0) return null;

        re = proxy.addElement (path);
        
        re.addAttribute (key, value);
        
        return  re;
    }
    
    
    
    /**
     * If the element is not there, it may be added.
     * @param proxy
     * @param path
     * @param key
     * @param value
     * @param mustAdd
     * @return the found or added element, or null
     */
    public static Element getElement (Element proxy,
                                      String path,
                                      String key, 
                                      String value, 
                                      boolean mustAdd) {
        Element         r, re;
        
        if (proxy == null) return null;
        r = null;
        
            // Returns the first child named path whose key attribute equals value. With mustAdd
            // set, a miss appends a new child named path carrying key=value, so the next call with
            // the same arguments finds that child instead of adding another.
            for (Element e : proxy.elements (path))
                if (value.equals (e.attributeValue (key))) {
                    r = e;
                    break;
                }
            
            if (r == null) {
                if (!mustAdd) return null;

                re = proxy.addElement (path);
                
                re.addAttribute (key, value);
                
                return  re;
        
            }
        
        return  r;
    }


    public static int          indexOfChild (Element aNode, Node aChild, Criterion<Node> aCrit) {
        List sl = aNode.content (), al = aNode.attributes ();
        
        return Lists.virtualIndexOf (aChild, aCrit, al, sl);
    } 

    public static boolean isDocument (Node aNode) { return aNode.getNodeType () == Node.DOCUMENT_NODE; }

    public static boolean isElement (Node aNode) { return aNode.getNodeType () == Node.ELEMENT_NODE; }

    public static boolean isText (Node aNode) { return aNode.getNodeType () == Node.TEXT_NODE; }
    
    public static String itemToString (Object anIntance) {
        // Strings pass through, numbers use toString, elements give their name, attributes their
        // value and documents the word document. Other node kinds, such as text, give "?Node:"
        // plus the class name. A non-node such as a Boolean fails the cast and gives "?true" or
        // "?false".
        if (anIntance instanceof String) return (String) anIntance;
        
        if (anIntance instanceof Number) return anIntance.toString ();
        
        try {
            switch (((Node) anIntance).getNodeType ()) {
                            case Node.ELEMENT_NODE: 
                                return                ((Element) anIntance).getName ();
                            case Node.ATTRIBUTE_NODE:
                                return                ((Attribute) anIntance).getValue ();
                            case Node.DOCUMENT_NODE:
                                return "document";
                            default:
                                return "?Node:"+anIntance.getClass ().getName ();
                        }}
                        catch (ClassCastException e) {
                            return "?"+anIntance.toString ();
                        }
    }

    public static void printDocument (Document aDocument) {
        try {
            // Output is framed by dashed rules. The writer is flushed rather than closed so that
            // System.out stays open; failures are printed, not thrown.
            System.out.println ("-----------------------------------------------------");
            OutputFormat format = new OutputFormat();
            XMLWriter writer = new XMLWriter (System.out, format);
            writer.write (aDocument);
            writer.flush ();
        System.out.println ("-----------------------------------------------------");
        } catch (Exception e) {
            System.out.println(e);
        }
    }
    
    public static Document readDocumentFromFile (String aFileName) throws DocumentException {
        try {
            // File resolves a relative name against its absolute path before building the URL. A
            // malformed URL gives null, which both load methods then meet as a caught
            // NullPointerException.
            URL url = new File (aFileName).toURL ();
            return  saxReader.read (url);
        }
        
        catch (MalformedURLException e) {
            return null;
        }
    }
    
    /**
     * @param aDocument
     */
    public static void   save (Document aDocument) {
        // Writes back to the path held as the document name, as set by load. A blank name is
        // rejected with NullPointerException, and a null name already fails at trim. I/O errors
        // are printed and swallowed, so callers get no signal of failure.
        String n = aDocument.getName ();
        if (n.trim ().length () == 0) throw new NullPointerException ("document name is not set; should be set to document file path");
            
        try{
            writeDocumentToFile (aDocument, n);
        } catch (IOException e) { e.printStackTrace (); }
    }
    
    /**
     * @param aDocument
     * @param aFile
     */
    public static void   save (Document aDocument, String aFile) {
        
        try{
            // Same error handling as save(Document); the name stored in the document is neither
            // used nor changed.
            writeDocumentToFile (aDocument, aFile);
        } catch (IOException e) { e.printStackTrace (); }
    }
    
    /**
     * @param aDocument
     * @param aFile
     */
    public static void   save (Document aDocument, File aFile) {
        String  aFileName;
        
        aFileName = aFile.toString (); 
        
        try{
            writeDocumentToFile (aDocument, aFileName);
        } catch (IOException e) { e.printStackTrace (); }
    }


    public static void    setDocumentFactory (DocumentFactory aDocumentFactory) {
        // Affects only the shared reader: load and readDocumentFromFile build their nodes with it,
        // while stringToElement parses with a fresh reader that has its own default factory.
        saxReader.setDocumentFactory (aDocumentFactory);
    }
    
    public static DocumentFactory getDocumentFactory () {
        return                               saxReader.getDocumentFactory ();
    }

    /**
     * 
     * Given an XML element sets the content of
     * the first and presumably only one text as 
     * content node.
     * 
     * @param aContent
     * @param anElement
     */
    public static void setFirstTextNodeContent (String aContent, Element anElement) {
        Text tn = getFirstTextNode (anElement);
        
        // Null or whitespace-only content never changes anything, whether or not text exists.
        // Without a non-blank text child, the content is appended as a new text node after the
        // existing children; otherwise the first non-blank text node is overwritten and any later
        // text nodes stay as they are.
        if (tn == null) {
            if (aContent == null) {
                return;
            }
            if (aContent.trim ().length () == 0) {
                return;
            }
            anElement.addText (aContent);
            
            return;
        }
        
        if (aContent == null) {
            return;
        }
        
        if (aContent.trim ().length () == 0) return;
            
        tn.setText (aContent);
    }

    public static String sequenceToString (List aSeq) {        
        // Joins the items rendered by itemToString with ", ": a list holding element b, the string
        // x and 3 gives "b, x, 3".
        if (aSeq.isEmpty ()) return EMPTY_STRING;

        StringBuffer        sb = new StringBuffer ();
        Iterator i = aSeq.iterator (); 
            
            sb.append (itemToString (i.next ()));
            
            while (i.hasNext ()) {
                Object o = i.next ();
                sb.append (", ");
                sb.append (itemToString (o));
            }
            
            return sb.toString ();
    }
    
    /**
     * @param anElement
     * @param aString
     * @throws DocumentException 
     */
    public static void   stringToElement (Element anElement, String aString) throws DocumentException {
        Document        xml;
        Element         e;
        
        // A fresh reader is used here, so the shared reader's document factory does not apply to
        // the parsed nodes.
        xml = createReader ().read (new StringReader (aString));

        e = xml.getRootElement ();
        
        anElement.getUniquePath ();
        
        // anElement takes the parsed root's attributes. Its existing text and other non-element
        // content are left in place, and the root's own text is not copied.
        anElement.setAttributes (e.attributes ());
        
        List<Element> sl = anElement.elements ();
        
        // Clearing the list from elements() removes anElement's existing child elements. Each
        // parsed child is detached first so that it no longer belongs to the parsed document when
        // it is added to anElement.
        sl.clear ();
        
        for (Iterator i = e.elementIterator (); i.hasNext ();) {
            Element    se = (Element) i.next ();
             
            se.detach ();
            sl.add (se);
        }
    }
    
    /**
     * @param aDocument
     * @param aPath
     * @throws IOException
      */    
    public static void writeDocumentToFile (Document aDocument, String aPath) throws IOException {
        FileOutputStream    fos;
        // Writes with no indentation, no added newlines and the class-wide encoding. Closing the
        // writer flushes it, and the finally block closes the stream even when writing fails.
        OutputFormat format = new OutputFormat("", false, encoding);
        
        fos = new FileOutputStream (aPath);
        try {
        XMLWriter writer = new XMLWriter (fos, format);
        
        writer.write (aDocument);
        
        writer.close ();
        } finally { fos.close (); }
    }

    public static void writeElementToFile (Element anElement, String aPath) throws IOException {
        FileOutputStream    fos;
        // Same output settings and closing order as writeDocumentToFile, but only anElement and
        // its subtree are written, not a whole document.
        OutputFormat format = new OutputFormat("", false,encoding);
        
        fos = new FileOutputStream (aPath);
        try {
        XMLWriter writer = new XMLWriter (fos, format);
        writer.write (anElement);
        writer.close ();
        } finally { fos.close (); }
    }
    
    /** 
     * @param anElement
     * @param aString
     * @return whether a descendant-or-self text contains aString
     */
    public static boolean   textContains (Node anElement, String aString) {
        List xnl;
        
        try {
            // Evaluates XPath over every text node at or below anElement. A List result is
            // searched item by item; any other result is searched through its toString. Each check
            // is a case-sensitive substring search on an item's toString.
            xnl = (List) anElement.selectObject ("descendant-or-self::text()");
            
        } catch (ClassCastException cce) {
            String          s;
            
            s = anElement.selectObject ("descendant-or-self::text()").toString ();
            
            return s.indexOf (aString) != -1;
        }

        for (Iterator i = xnl.iterator (); i.hasNext ();)
            if (i.next ().toString ().indexOf (aString) != -1)
                return true;
            
        return false;
    }

    /**
     * Top-level callers pass null and get the string back. Recursive calls share the buffer and
     * return null. Names are shortened to one character by SmallText, and only children that have child
     * elements get braces. Example: a(b(c), d) gives ".b{.c}.d".
     */
    public static String toShortText (Element anElement, StringBuffer r) {
        boolean             top;
        
        top = false;
        if (r == null) {
            r = new StringBuffer ();
            top = true;
        }
        
        for (Element e : anElement.elements ()) {
            r.append ("."+SmallText.getShortString (e.getName (),SmallText.INITIAL));
            // The recursive call appends into the same buffer, and its null return is ignored.
            if (!e.elements ().isEmpty ()) {r.append ("{");toShortText (e, r);r.append ("}");}
        }
        
        return top ? r.toString () : null;
    }//toShortText
    
    public static String xpathToString (final Node aNode, String anExpression) {
        if (anExpression == null) return "?xpath::null";
        
        List<Object>            sequence;
        
        // ForExpression.parse is tried first, and a non-null sequence from it is joined. Otherwise
        // the expression is evaluated as ordinary XPath: a List result is joined, and any other
        // result goes through itemToString.
        sequence = ForExpression.parse (anExpression, aNode);
        
        if (sequence != null) return sequenceToString (sequence);
        
        // not a sequence, can be a singleton
        
        Object result = aNode.selectObject (anExpression);
        
        if (result instanceof List) {
            return sequenceToString ((List)result); // if has only one it does what we need anyway 
        }
        
        return itemToString (result);
    }//xpathToString

    

}
