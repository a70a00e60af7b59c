/*
 * Builds an empty dom4j document whose DOCTYPE has a name but null public and system identifiers,
 * then prints its XML.
 */
package gpx.xml;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;

public class DocTypeTest {
  public static void main(String[] args) {
    DocumentFactory f = new DocumentFactory();

    Document doc = f.createDocument();

    String name = "xmlrt/java";
    String publicId = null;
    String systemId = null;

    doc.addDocType(name, publicId, systemId);

    String xml = doc.asXML();
    System.out.println(xml);
  }

}
