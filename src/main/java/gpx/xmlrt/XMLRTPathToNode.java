package gpx.xmlrt;

import java.util.List;
import java.util.Map;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * Returns the xml element node in "previously loaded XML documents"
 * corresponding to the given path (a String instance resolved in the document pool).
 * There might be changes on the nodes (value for instance), but the nodes have to persist
 * (i.e. document pool cannot change, and documents must not be reloaded).
 * The retrieved nodes are cached. This is the responsibility of the caller to discard the cache.
 * @see gpf.dm.DocumentPool
 */
public class XMLRTPathToNode implements gpi.io.BidiMapper<String, Node> {

    /**
     * Entries are never evicted here. A Hashtable rejects null keys, so a null path throws while
     * caching is on.
     */
    protected Map<String, Node> cache = new java.util.Hashtable<String, Node>();
    protected gpf.dm.DocumentPool pool; public gpf.dm.DocumentPool getPool() { return pool; } public void setPool(gpf.dm.DocumentPool pool) { this.pool = pool; }

    protected gpx.xmlrt.XMLRTSearch searchAgent = new gpx.xmlrt.XMLRTSearch();
    /**
     * Turning caching off keeps existing entries, and they are served again once it is re-enabled.
     */
    protected boolean useCache = true; public boolean getUseCache() { return useCache; } public void setUseCache(boolean useCache) { this.useCache = useCache; }

    public XMLRTPathToNode(gpf.dm.DocumentPool pool) { this.pool = pool;}

    public Node mapForward(String path) {

        // cache content
        if (useCache && cache.containsKey(path)) return cache.get(path);

        // otherwise, search
        org.dom4j.Element documentElement = searchAgent.resultElementForPathInDocumentPool(pool, path);
        
        Node node;
        // The search result is a virtual element whose children are all matches across the pool.
        List<Element> elements = documentElement.elements();
        
        // execution depends on size
        if (elements.isEmpty()) node = null;
        else if (elements.size() == 1) node = elements.get(0);
        else node = documentElement;

        // feed cache
        if (useCache && node != null) cache.put(path, node);

        // don't return empty document element
        return node;
    }

    /** We don't do such mapping. */
    public String mapBackward(Node node) { throw new UnsupportedOperationException("backward mapping not supported for XMLRTPathToNode"); }
}
