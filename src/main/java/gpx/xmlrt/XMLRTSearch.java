/*
 * Resolves dot-separated paths against dom4j trees. Each path segment becomes the value of a
 * shared criterion, and XMLSearch.findElements applies it to the current element set to produce
 * the next set. The entry points differ only in where the start set comes from: a document pool,
 * documents or elements. Because the criterion is a mutable field, calls on one instance set it
 * segment by segment in turn.
 */
package gpx.xmlrt;

import gpf.dm.Document;

import gpx.xml.ElementAKVCriterion;
import gpx.xml.XMLContent;
import gpx.xml.XMLSearch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.dom4j.Element;

public class XMLRTSearch {

protected static final char WEAK_PATH_SEPARATOR_CHAR = '.';

/**
 * Built with "name" and a value that is reset to each path segment before every search.
 */
protected final ElementAKVCriterion criterion
        = new ElementAKVCriterion("name", null);

/**
 * Gathers the roots of all XML-typed documents in the pool and wraps the matches in a
 * VirtualElement.
 */
public gpx.xml.VirtualElement
resultElementForPathInDocumentPool(
        gpf.dm.DocumentPool pool, String path)
{
        Set<Document> xmlDocs = pool.getDocuments(Document.Type.XML);

        System.out.println("document pool returns: "
                        + xmlDocs.size() + " documents of XML type");

        Set<org.dom4j.Document> docs = new HashSet<org.dom4j.Document>();

        // Documents whose content is not XMLContent are reported and skipped, not failed.
        for (Document doc : xmlDocs) try {
                docs.add(((XMLContent) doc.content()).get());
        } catch (ClassCastException e) {
                System.out.println("warning: XMLDocument found, but doesn't hold XML content: " + doc);
        }

        List<Element> elements = elementsForPathInDocuments(docs, path);

        return new gpx.xml.VirtualElement(elements);
}



public gpx.xml.VirtualElement
resultElementForPathInDocuments(
        Collection<org.dom4j.Document> docs,
        String pathSrc)
{
        List<Element> elements
                = elementsForPathInDocuments(docs, pathSrc);

        return new gpx.xml.VirtualElement(elements);
}



/**
 * Starts from the given elements rather than document roots.
 */
public List<Element>
elementsForPath(
        Collection<Element> doces,
        String pathSrc)
{
        return elementsForPathElements(doces,
                        gpf.util.Parser.split(pathSrc, WEAK_PATH_SEPARATOR_CHAR));
}



public List<Element>
elementsForPathInDocuments(
        Collection<org.dom4j.Document> docs,
        String pathSrc)
{
        List<Element> roots = new ArrayList<Element>();
        for (org.dom4j.Document document : docs) {
                roots.add(document.getRootElement());
        }
        return elementsForPathElements(roots,
                        gpf.util.Parser.split(pathSrc, WEAK_PATH_SEPARATOR_CHAR));
}



/**
 * For segments "a", "b", the roots are searched for "a" into the second buffer. The buffers then
 * swap, and the matches are searched for "b". With no segments, the start set itself is returned.
 */
public List<Element>
elementsForPathElements(
        Collection<Element> docs,
        String ... path)
{
        List<Element> nlBuffer1 = new ArrayList<Element>();
        List<Element> nlBuffer2 = new ArrayList<Element>();

        List<Element> currentBuffer = nlBuffer1;
        List<Element> nextBuffer = nlBuffer2;

        List<Element> tmp;

        currentBuffer.addAll(docs);

        for (String spath : path) {

                criterion.setValue(spath);

                XMLSearch.findElements(
                        currentBuffer, nextBuffer, criterion);

                // switch buffers
                tmp = currentBuffer;
                currentBuffer = nextBuffer;
                // The list that now becomes the next buffer still holds the previous step's input,
                // so it is cleared before it is refilled.
                nextBuffer = tmp; nextBuffer.clear();        
        }

        // The returned list is one of the two buffers created in this call.
        return currentBuffer;
}

}
