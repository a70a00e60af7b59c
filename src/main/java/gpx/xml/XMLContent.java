/*
 * Presents one dom4j document as a parent with exactly one child, its root element, reachable only
 * at index 0. Every addChild call is refused with a shared UnsupportedOperationException. Removal
 * accepts only the current root and detaches it. documentRoots gathers the roots of the document
 * models whose content is an XMLContent and skips any others.
 */
package gpx.xml;

import gpi.pattern.Parent;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

public class XMLContent implements Parent<Object, Object> {
    protected Document  document;
    /**
     * One exception instance is thrown by every addChild call, so its stack trace records where it
     * was created, not where it was thrown.
     */
    protected static UnsupportedOperationException addException = new UnsupportedOperationException ("no element can be added to a document");
    
    /**
     * @param aDocument
     * @throws DocumentException 
     */
    public XMLContent (Document aDocument) throws DocumentException {
        document = aDocument; 
    }
    
    /**
     * @param aFile
     * @throws DocumentException 
     */
    public XMLContent (File aFile) throws DocumentException {
        String fileName = aFile.toString ();
        // document is null when XML.load caught a runtime failure.
        document = XML.load (fileName);
    }

    public Object        addChild (Object aLabel, Object aChild, boolean aReplace) { throw addException; }

    public boolean          canAdd (Object anElement) { return false; }

    public int             childCount () { return 1; }
    public Document             get () { return document; }
    
    public static Set<Element> documentRoots (Collection<gpf.dm.Document> aCollection) {
        Set<Element>             r = new HashSet<Element> ();
        
        for (gpf.dm.Document d : aCollection) try {
            r.add (((XMLContent) d.content ()).document.getRootElement ());
        } catch (ClassCastException cce) {}
        
        return r;
    }
    
    public Object           getChild (int anInt) {
        if (anInt == 0) return document.getRootElement ();
        
        throw new IndexOutOfBoundsException ("a document contains only one element ('root element')");
    }

    public int       indexOfChild (Object anElement) {
        // The comparison is by identity, so an equal but distinct element gives -1.
        if (document.getRootElement () == anElement) return 0;

        return -1;
    }

    public Object      removeChild (Object anElement) { 
        Element e = document.getRootElement ();
        // Only the current root is removed, and the document is left without a root element.
        if (e != anElement) return null;
        e.detach ();
        return e;
    } 

}
