package gpx.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

/**
 * Utility functions for gpr XML 
 */
@Deprecated
public
class XML
{
    /** debug flag */
    static public boolean DEBUG=false;

    /** separator between filename and xpath */
    static public final String SHARP = "#";
    
    /** print to console */
    static public void printDocument( Document document )
    {
    // Write failures are only printed to the console and not rethrown. The dashed lines frame the
    // output so it can be told apart from other console text.
    try
        {
        System.out.println("-----------------------------------------------------");    
        OutputFormat format = new OutputFormat();  
        XMLWriter   writer= new XMLWriter(System.out,format);  
        writer.write(document);  
        System.out.println("-----------------------------------------------------");    
        }
        catch(Exception e)
        {
        System.out.println(e);
        }
    }
    
    

    /** serialize xml to file */
    static public
    void writeDocumentToFile(
                Document document, String filename
                ) 
                throws IOException
    {
    // Uses the default (non-indented) format. Any existing file at filename is overwritten.
    OutputFormat format = new OutputFormat();
    XMLWriter writer = new XMLWriter( 
                new FileWriter( filename ), format
                );
    try {
        writer.write( document );
        }
        finally {
        writer.close();
        }
    }

    /** read xml from file */
    static public
    Document readDocumentFromFile(
                String filename
                ) 
                throws DocumentException
    {
    // Stays null and is returned as null when the path cannot be turned into a URL.
    Document document = null;
    try {
        URL url = (new java.io.File(filename)).toURL();
        // Get a SAX Parser from the SAX Parser Factory
        SAXReader saxReader = new SAXReader();
        // do not resolve external entities or DTDs
        try {
            // The features must be set before read() to take effect. A parser that rejects one
            // reports it as a DocumentException carrying the SAX cause.
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            }
            catch ( SAXException e2 ) {
            throw new DocumentException(e2.getMessage(), e2);
            }
        // Parse the XML document on an URL using the SAX Parser
        document = saxReader.read( url );
        } 
        catch ( java.net.MalformedURLException e1 ) {
        } 
    return document;
    }
    

    /** generate a nice string from an element */
    static public
    String elementToXMLString(
                Element element
                ) 
    {
    // On a write error the exception is printed, and whatever was written so far (possibly an
    // empty string) is returned.
    StringWriter writer = new StringWriter();
    try
        {
        OutputFormat format = OutputFormat.createPrettyPrint();
        XMLWriter out = new XMLWriter( writer, format);
        out.write(element);  
        }
        catch(Exception e)
        {
        System.out.println(e);
        } 
    return writer.toString();
    }
    
    /**
     * replaces an elements attributes and elements from
     * an given XML-string.
     */
    static public
    void stringToElement(
                Element element,
                String xmlString
                )
                throws DocumentException
    {
    // 1. parse org.dom4j.Document from string,
    // without resolving external entities or DTDs
    SAXReader reader = new SAXReader();
    // Same parser settings as readDocumentFromFile, so strings and files are parsed alike.
    try {
        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        }
        catch ( SAXException e ) {
        throw new DocumentException(e.getMessage(), e);
        }
    // A malformed xmlString ends here with a DocumentException, before the element is changed.
    Document doc = reader.read( new StringReader( xmlString ) );
    Element theCopy = doc.getRootElement();
    // 2. unique path of the old element (currently unused)
    String path = element.getUniquePath();
    
    // 3. replace the element, by adding 
    // attributes and child-elements
    element.setAttributes( theCopy.attributes() );
    // In dom4j elements() is a live view, so clearing it removes the old child elements. Text and
    // other non-element content stay.
    List children = element.elements();
    children.clear();
    Iterator iterator = theCopy.elementIterator();
    while (iterator.hasNext())
        {
        Element child = (Element) iterator.next();
        // A dom4j node that still has a parent cannot be added under another one, so it is
        // detached from the parsed copy first.
        child.detach();
        children.add(child);
        }
    }
    
    /** write element to file */
    static public
    void writeElementToFile(
                Element element,
                String filename
                ) 
                throws IOException
    {
    debug("write documenent to file:" + filename);
    // Indented output, unlike writeDocumentToFile. Any existing file is overwritten.
    OutputFormat format = OutputFormat.createPrettyPrint();
    XMLWriter writer = new XMLWriter( 
            new FileWriter( filename ), format
            );
    try {
        writer.write( element );
        }
        finally {
        writer.close();
        }
    }
    
    /** pretty string display of element */
    static public
    String format(Element element)
    {
    StringBuffer buffer = new StringBuffer();
    // Attribute pairs are appended with no separator between them, e.g. "point{ x: 1y: 2 }".
    buffer.append( element.getName() + "{ " );
    Iterator attr = element.attributeIterator();
    while ( attr.hasNext() )
        {
        org.dom4j.Attribute attribute = (org.dom4j.Attribute) attr.next();
        buffer.append(  
                attribute.getName()+ ": " +
                attribute.getValue()
                );
        }
    buffer.append(" }");
    return buffer.toString();
    }

    
    /** debug to console */
    static public void debug(String message)
    {
    if (DEBUG) System.out.println(message );
    }

    /**
     * Returns null if parsing fails, after printing the stack trace. The document name is set to
     * filename so save(doc) can write back to it.
     */
    static public Document load(String filename)
    {
    try 
        {
        Document doc = readDocumentFromFile(filename);
        doc.setName(filename);
        return doc;
        } 
        catch (DocumentException e) 
        {
        e.printStackTrace();
        return null;
        }
    }

    /**
     * Writes to the path stored as the document name, as set by load. Errors are only printed.
     */
    static public void save(Document doc)
    {
    // todo: check if options are needed
    String filename = doc.getName();
    try {
        writeDocumentToFile(doc,filename);
        } catch (IOException e) {
        e.printStackTrace();
        }
    }

    static public void save(Document doc, String filename)
    {
    // todo: check if options are needed
    try {
        writeDocumentToFile(doc,filename);
        } catch (IOException e) {
        e.printStackTrace();
        }
    }
    
    /** Use xpath to retrieve string value. */
    static public String xpathToString(
                Node node, String xh
                )
    {
    // A null expression yields a marker string instead of an exception.
    if (xh == null) return "?xpath::null";
    // is it a for-expression ?
    List forResult = ForExpression.parse(xh,node);
    // A non-null result means ForExpression handled the expression, and plain XPath evaluation is
    // skipped.
    if (forResult != null) 
        {
        return sequenceToString(forResult);
        }
    // not a for expression ? treat as xpath
    Object result = node.selectObject(xh);
    
    // selectObject returns a List for node-sets and a single object otherwise.
    if (result instanceof java.util.List)
        {
        List seq = (List) result;
        
        // format contents of sequence 
        return sequenceToString(seq);
        }
    else
        {
        return itemToString( result );
        }
    }
    
    /** Transform xpath-item into String */
    static public String itemToString(
        Object item
        )
    {
    // Strings and numbers are returned as they are. Any other non-node item, such as a Boolean
    // XPath result, fails the Node cast and comes back prefixed with "?", e.g. "?true".
    if (item instanceof java.lang.String)
        {
        // a string ?
        return (String) item;
        }
    if (item instanceof java.lang.Number)
        {
        // a number ?
        return item.toString();
        }
    try {
        Node node = (Node) item;
        switch(node.getNodeType())
        {
        case Element.DOCUMENT_NODE:
            return "document";
            
        // An element is shown by its name, not its text. An attribute is shown by its value.
        case Element.ELEMENT_NODE:
            return ((Element) item).getName();
            
        case Element.ATTRIBUTE_NODE:
            Attribute attribute = (Attribute) item;
            return attribute.getValue();
            
        default:
            return "?Node:"+item.getClass().getName();
        }
        }
        catch (ClassCastException e)
        {
        return "?"+item.toString();
        }
    }
    
    /** Transform sequence into appropriate gui-display String */
    static public String sequenceToString(List list)
    {
    // An empty sequence gives "". Items are joined with ", ", e.g. two attributes with values a
    // and b give "a, b".
    if (list.isEmpty())
        {
        return "";
        }

    StringBuffer buffer = new StringBuffer();
    Iterator iter = list.iterator();
    while (iter.hasNext())
        {
        buffer.append(itemToString(
            iter.next() 
            ) );
        if (iter.hasNext()) buffer.append(", ");
        }
    return buffer.toString();
    }

    /** Describe a node  */
    static public String getUniquePath(Node node)
    {
    Document doc=node.getDocument();
    String uri=doc.getName();
    // Document name plus node name, e.g. "data.xml#point". This is not an XPath, so nodes with the
    // same name in the same document get the same string.
    return uri + SHARP + node.getName();
    }

    /** recursively count all contens of subtree element 
     *  (including attributes within nodes) */
    static public int getContentCount(Element element)
    {
    // Counts every content node at every level. For example, <a><b>x</b></a> gives 1 (b) + 1 (text
    // x) = 2.
    int result=0;
    Iterator iter=element.nodeIterator();
    while (iter.hasNext())
        {
        Object next = iter.next();
        try {
            // Non-element content fails the cast and is counted only once, by nodeCount below.
            Element e=(Element)next;
            result+=getContentCount(e);
            } catch (ClassCastException e) {
            }
        }
    result+=element.nodeCount();
    return result;
    }

    /** count contents of subtree, only if not zero */
    static public int getEffectiveContentCount(Element element)
    {
    // Each child element whose subtree has no content is subtracted. For example,
    // <a><b/><c>x</c></a> gives 2 - 1 (b) + 1 (c) = 2.
    int count=element.nodeCount();
    if (count==0) return 0;
    Iterator iter=element.nodeIterator();
    while (iter.hasNext())
        {
        Object next = iter.next();
        try {
            Element e=(Element)next;
            int subcount=getContentCount(e);
            if (subcount>0)
                {
                count+=subcount;
                }
            else
                count-=1;
                
            } 
            catch (ClassCastException e) {
            }
        }
    return count;
    }
    
    /** recursively count only non-element nodes in 
     * whole subtree, e.g. leafs */
    static public int getLeafCount(Element element)
    {
    // Non-element children count 1 each, and element children add their content count. For
    // example, <a><b>x</b>t</a> gives 1 + 1 = 2.
    int result=0;
    Iterator iter=element.nodeIterator();
    while (iter.hasNext())
        {
        Object next = iter.next();
        try {
            Element e=(Element)next;
            int n=getContentCount(e);
            if (n>0)
                {
                result+=n;
                }
            } 
        catch (ClassCastException e) {
            // Node argument is not an Element
            // and is countet as leaf 
            result+=1;
            }
        }
    return result;
    }

    /** Get all elements who have no other elements
     *  as children. This gives list of all 
     *  elements that have some text content.
     */
    static public ArrayList<Element> getLeafElements(Element element)
    {
    // children will be searched
    ArrayList<Element> children = new ArrayList();
    // result will be filled with elements without subelements
    ArrayList<Element> result = new ArrayList();
    // search level
    ArrayList<Element> level = new ArrayList();

    // init level search
    level.add(element);

    // Breadth-first: the children gathered for one level become the next level. Results come in
    // level order, not document order. Only child elements are checked, so elements with text or
    // attributes still count as leaves.
    while (!level.isEmpty())
        {
        for (Element e:level)
            {
            List<Element> cc = e.elements();
            if (cc.isEmpty())
                {
                result.add(e);
                }
            else
                children.addAll(cc);
            }
        level.clear();
        level.addAll(children);
        children.clear();
        }

    return result;
    }

    /** alle leaf-nodes eines teilbaums eintragen.
     *  dies sind elements, die keine Kindelemente 
     *  haben, aber file i.a. attribute.
     */
    // todo: recursive
    static public ArrayList<Node> getLeaves(Element element)
    {
    // TODO: test 
    // children will be searched
    ArrayList<Node> childs = new ArrayList();
    // result will be filled with elements without subelements
    ArrayList<Node> result = new ArrayList();
    // search level
    ArrayList<Node> level = new ArrayList();

    // init level search
    level.add(element);

    // Each visited element adds its attributes first, then itself if it has no child elements.
    while (!level.isEmpty())
        {
        for (Node n:level)
            {
            try {
                Element e = (Element) n;
                List<Element> cc = e.elements();
                result.addAll(e.attributes());
                if (cc.isEmpty())
                    {
                    result.add(e);
                    }
                else
                    childs.addAll(cc);
                }
            catch (ClassCastException cce)
                {
                // not an element, counts as leaf
                result.add(n);
                }
            }
        level.clear();
        level.addAll(childs);
        childs.clear();
        }

    return result;
    }

    /** generate lexic */
    static public HashSet<String> getLexic(List<Element> leafs)
    {
    HashSet<String> lexic = new HashSet<String>();
    // Only names are kept, so repeated tag names collapse into one entry.
    for (Element l:leafs) lexic.add(l.getName());
    return lexic;
    }

    /** read Element in flattened view */
    static public ArrayList<Element> getFlatView(Element element)
    {
    // children will be searched
    ArrayList<Element> children = new ArrayList();
    // result will be filled with elements
    ArrayList<Element> result = new ArrayList();
    // search level
    ArrayList<Element> level = new ArrayList();

    // init level search
    level.add(element);
    // Collects every element in breadth-first order, with the root first.
    while (!level.isEmpty())
        {
        for (Element e:level) 
            {
            List<Element> cc = e.elements();
            result.add(e);
            children.addAll(cc);
            }
        level.clear();
        level.addAll(children);
        children.clear();
        }

    return result;
    }

    /** get empty (leaf) elements from list of 
     * elements. this should produce the lexic of
     * a sample. */
    static public HashSet<Element> getEmptyElements(List<Element> list)
    {
    HashSet<Element> lexic=new HashSet<Element>();
    Iterator iter=list.iterator();
    while (iter.hasNext())
        {
        Element element = (Element) iter.next();
        // Text content is not checked, so <a>x</a> counts as empty.
        if ((element.attributes().isEmpty()) 
            && (element.elements().isEmpty())) 
                lexic.add(element);
        }
    return lexic;
    }
    
    /** generate a short temel string, just tag names */
    static public String toShortText(Element element, StringBuffer buf)
    {
    // The top-level call passes null, gets a new buffer and receives the string. Recursive calls
    // share the buffer and return null. The given element's own name is never written.
    boolean top = false;
    if (buf == null) 
        {
        top = true;
        buf = new StringBuffer();
        }
    // for all child elements
    Iterator i;
    i = element.elements().iterator();
    while (i.hasNext())
        {
        Element e = (Element) i.next();
        // Each child is written as "." plus its shortened name, with its own children inside
        // "{...}".
        buf.append(
                "."+ 
                SmallText.getShortString(e.getName(),SmallText.INITIAL)
                );
        if (!e.elements().isEmpty()) 
            {
            buf.append("{");
            toShortText(e,buf);
            buf.append("}");
            }
        }
    if (top) return buf.toString(); else return null;
    }
    
    /** return true if node is empty text node */
    static public boolean isBlankText(Node node)
    {
    // Non-text nodes give false. An empty text node gives true because the loop never runs.
    if (node.getNodeType() != Node.TEXT_NODE)
        {
        // not a text node
        return false;
        }
    String text = node.getText();
    for (int pos=0; pos < text.length(); pos++)
        {
        char c=text.charAt(pos);
        if (!(Character.isWhitespace(c)))
            {
            return (false);
            }
        }

   return(true); 
   }
    
};
