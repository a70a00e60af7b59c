package gpx.url;

import gpf.dm.Document;
import gpf.dm.DocumentPool;

import gpi.io.BidiMapper;

import gpx.file.DocumentFile;
import gpx.xml.XML;
import gpx.xml.XMLContent;

import java.net.MalformedURLException;
import java.net.URL;

import org.dom4j.Node;

/**
 * Converts a URL address to an DOM4J Node instance.
 * <p> 
 * Address format:<br>
 * protocol:///filename#xpath<br>
 * <strong>NOTE!!!</strong>
 * there are three slashes after the colon<br>
 * where 'filename' is the path of the document and 'xpath' is an XPath expression<br>
 */
public class URLToNode implements BidiMapper<URL, Object> {

	public static final String PATH_SEPARATOR = ":///";

	public static final String ANCHOR_SEPARATOR = "#";

	protected DocumentPool pool;

	public URLToNode(DocumentPool pool) {
		super();
		this.pool = pool;
	}

	/**
	 * The URL reference (the text after #) is used as the XPath, evaluated against the root of the
	 * document loaded through the pool.
	 */
	public Node mapForward(URL url) {
		String protocol = url.getProtocol();
		String path = url.getPath();
		String anchor = url.getRef();
		if (Protocols.match(protocol, "file")) {
			Document doc =
				DocumentFile.getInstance(path).content(pool);
			if (doc.type() == Document.Type.XML) {
				Node root = ((XMLContent) doc.content()).get();
				return XML.selectNodes(root, anchor);	
			}
			 else
				throw new UnsupportedOperationException(
					"not an XML file: " + path);
		} else
			throw new UnsupportedOperationException(
				"protocol not supported: " + protocol);
	}

	public URL mapBackward(Object other) {
		Node node = (Node) other;
		String pathName = node.getUniquePath();
		String docName = node.getDocument().getName();
		try {
			return new URL("file" + PATH_SEPARATOR + docName + ANCHOR_SEPARATOR + pathName);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}

}
