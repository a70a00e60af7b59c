package x.ide;

import gpf.dm.Document;
import gpf.dm.DocumentPool;

import gpx.xml.XMLContent;

import java.util.HashSet;
import java.util.Set;

import org.dom4j.Element;

/**
 * Utility functions working on gpf.dm.DocumentPool
 * 
 */
public class DocumentPoolUtilities {
	
	/**
	 * Gets the root elements for all XML documents in a document pool
	 */
	public static Set<Element> getXMLRootElements(DocumentPool pool) {
		Set<gpf.dm.Document> docs = pool.getDocuments(Document.Type.XML);
		Set<Element> roots = new HashSet<Element>();
		for (gpf.dm.Document d: docs) {
			try {
				// Documents whose content is not XMLContent are logged and skipped. The set keeps
				// each root element once.
				roots.add(((XMLContent)d.content()).get().getRootElement());
			} catch (ClassCastException e) {
				System.out.println("warning: XMLDocument found, but doesn't hold XML content: " + d);
			}
		}
		return roots;
	}

}
