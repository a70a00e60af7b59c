/*
 * Maps path strings to tree node objects and back. A string with no slash or backslash goes to an
 * XMLRT path-to-node mapper. Any other string becomes a URL, parsed directly when it starts with
 * an endorsed protocol and otherwise built as a local file path, and is then resolved through a
 * URL-to-object mapper. The constructor builds both mappers from the document pool, and the
 * setters can replace them.
 */
package gpx.adk.workspace;

import gpf.dm.DocumentPool;

import gpi.io.BidiMapper;

import gpx.url.URLToObject;
import gpx.xmlrt.XMLRTPathToNode;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.dom4j.Node;

public class PathToTreeNode implements BidiMapper<String, Object>
{
  protected String[] protocolNames = { "file", "http", "https", "ftp" };
  public String[] getProtocolNames() { return protocolNames; }
  public void setProtocolNames(String[] protocolNames) { this.protocolNames = protocolNames; }
  
  protected BidiMapper<URL, Object> urlToObject;
  public BidiMapper<URL, Object> getUrlToObject() { return urlToObject; }
  public void setUrlToObject(BidiMapper<URL, Object> urlToObject) { this.urlToObject = urlToObject; }
  
  protected BidiMapper<String, Node> xmlrtStringToNode;
  public BidiMapper<String, Node> getXmlrtStringToNode() { return xmlrtStringToNode; }
  public void setXmlrtStringToNode(BidiMapper<String, Node> mapper) { this.xmlrtStringToNode = mapper; }
                                           
  public PathToTreeNode(DocumentPool dp) { xmlrtStringToNode = new XMLRTPathToNode(dp);
                                           urlToObject = URLToObject.getDefaultMapper(dp); }
  
  /**
   * Matches by prefix only, where the prefix is a protocol name followed by a colon.
   */
  protected boolean beginsWithEndorsedProtocolName(String path)
  {
    for (String n : protocolNames) if (path.startsWith(n + ":")) return true;
    return false;
  }                                          

  @Override
  public String mapBackward(Object treeNode)
  { return urlToObject.mapBackward(treeNode).toString();
  }
  
  @Override
  public Object mapForward(String path)
  { if (path.indexOf("/")==-1 && path.indexOf("\\")==-1)
    {
      System.out.println("attempt weak path search");
      return xmlrtStringToNode.mapForward(path);
    }
    else
    { Object result = null;
      try
      { URL u=null;
        if (beginsWithEndorsedProtocolName(path)) u = new URL(path);
        else u = new File(path).toURL();
        return urlToObject.mapForward(u);
      }
      catch (MalformedURLException e)
      { throw new RuntimeException(e); }
    }
  }
}
