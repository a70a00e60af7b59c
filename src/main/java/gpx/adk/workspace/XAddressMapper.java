/*
 * Builds an address string for a dom4j node, for a DocumentFile, or for any other object. Each
 * failed cast falls through to the next case.
 */
package gpx.adk.workspace;

import gpi.io.Mapper;

import gpx.file.DocumentFile;

import java.net.MalformedURLException;

import org.dom4j.Node;

public class XAddressMapper implements Mapper<String, Object>
{ public static final String ANCHOR = "#";
  public static final String FILE_PROTOCOL = "file:/";
  public String map(Object nodeOrDocument)
  { String address = null;
    try
    { Node node = (Node)nodeOrDocument;
      String docName = ((Node)nodeOrDocument).getDocument().getName();
      // A node at "/root/item" in a document named "a.xml" gives "file:/a.xml#/root/item".
      address = FILE_PROTOCOL + docName + ANCHOR + node.getUniquePath();
    }
    catch (ClassCastException ex)
      { try { DocumentFile dfile = (DocumentFile)nodeOrDocument; address = dfile.toURL().toString(); }
        catch (ClassCastException e) { address = nodeOrDocument.toString(); }
        catch (MalformedURLException e) { throw new RuntimeException(e); }
      }
    return address;
  }
}
