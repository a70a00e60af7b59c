package gpx.xml;

import gpf.dm.Document;

import gpi.io.BidiMapper;

import gpx.file.DocumentFile;
import gpx.url.Protocols;

import java.net.MalformedURLException;
import java.net.URL;

import org.dom4j.Node;

/**
 * This bi-directional mapper maps a <tt>::DocumentFile</tt>'s <tt>URL</tt>
 * to the <tt>Node</tt>s within this file and vice versa.
 */
@Deprecated
public class URLToNode implements BidiMapper<URL,Node> {
  public static final String PATH_SEPARATOR = ":///";

  public static final String ANCHOR_SEPARATOR = "#";

  public Node mapForward(URL u) {
    String protocol = u.getProtocol();
    String path = u.getPath();
    String anchor = u.getRef();

    if ( !Protocols.match(protocol, "file") )
    {
    	throw new UnsupportedOperationException("protocol not supported: " 
            + protocol);
    }

    // Only the URL path is used to find the file, and the fragment is read separately as the
    // selection expression.
    DocumentFile file = DocumentFile.getInstance(path);
    Document doc = file.content();
    
    if ( doc.type() != Document.Type.XML )
    {
    	throw new UnsupportedOperationException("not an XML file: " + 
            path);
    }
    
    org.dom4j.Document xmlDoc = ((XMLContent)doc.content()).get();
    
    return XML.selectNodes(xmlDoc, anchor);
  }

  public URL mapBackward(Node n) {
    String path = n.getUniquePath();
    String name = n.getDocument().getName();
    try {
      return new URL("file" + PATH_SEPARATOR + name
          + ANCHOR_SEPARATOR + path);
    } catch (MalformedURLException e) {
      // The checked exception is wrapped so that the method can keep the BidiMapper signature.
      throw new RuntimeException(e);
    }
  }

}
