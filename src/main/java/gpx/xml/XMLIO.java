/*
 * Reads and writes XML files for a caller that also holds an object factory of type F, which this
 * class only stores and returns. Reading goes through a SAX reader with external entities and
 * external DTDs turned off. Saving wraps an element in a new document built by the configured
 * DocumentFactory and writes it to a file. The second constructor shares the reader object of
 * another instance, while later setXmlFactory calls change only the instance they are made on.
 */
package gpx.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLIO <F> {

    protected DocumentFactory xmlFactory;
      protected F      objectFactory;
      protected SAXReader          xmlReader;

    public DocumentFactory getXmlFactory () { return xmlFactory; }
    public        void setXmlFactory (DocumentFactory xmlFactory) { this.xmlFactory = xmlFactory; }
    public                       F getObjectFactory () { return objectFactory; }
    public      void setObjectFactory (F objectFactory) { this.objectFactory = objectFactory; }

    public      XMLIO (F anObjectFactory, DocumentFactory aDocumentFactory) {
        objectFactory = anObjectFactory;
        xmlFactory = aDocumentFactory;
        
        // aDocumentFactory is used only to build documents when saving. The reader keeps its own factory.
        xmlReader = createReader ();
    }

    /**
     * Same setup as XML's reader: features a parser does not support are skipped, and every
     * external entity resolves to empty input.
     */
    private static SAXReader createReader () {
        SAXReader r = new SAXReader ();
        try {
            r.setFeature ("http://xml.org/sax/features/external-general-entities", false);
            r.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
            r.setFeature ("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException ignore) {}
        r.setEntityResolver (new EntityResolver () {
            public InputSource resolveEntity (String publicId, String systemId) {
                return new InputSource (new StringReader (""));
            }
        });
        return r;
    }
    
    /**
     * Shares the XML reader and the XML factory of another instance.
     * @param anObjectFactory
     * @param anXMLIO
     */
    public XMLIO (F anObjectFactory, XMLIO<?> anXMLIO) {
        // Both instances hold the same SAXReader object and parse through it.
        xmlReader =  anXMLIO.xmlReader;
        xmlFactory = anXMLIO.xmlFactory;
        objectFactory = anObjectFactory;
    }
    
    public Document loadXMLFile (File aFile) throws DocumentException {
        URL url;
        try {
            // Prints the absolute path, then reads through the file's URL. A malformed URL is
            // rethrown as an unchecked exception, while parse errors stay DocumentException.
            System.out.println ("load file:" + aFile.getAbsoluteFile ());
            url = aFile.toURL ();
            return xmlReader.read (url);
        } 
        catch (MalformedURLException e) { throw new RuntimeException (e); }
    }
    
    public void saveXMLFile (Element anElement, File aFile) throws IOException {
        System.out.println ("save file:" + aFile.getAbsoluteFile ());
        Document                   xml;
        XMLWriter             writer;

        // Builds a new document around anElement with xmlFactory, which must already be set.
        xml = xmlFactory.createDocument (anElement);
        
        FileOutputStream out = new FileOutputStream (aFile);
        try {
        // Uses the default OutputFormat settings, unlike the overload that takes an encoding.
        writer = 
            new XMLWriter (out, new OutputFormat ());
        
            writer.write( xml );

            // Closing the writer flushes it; the finally block still closes the file when writing
            // fails.
            writer.close();
        } finally {
            out.close ();
        }
    }
    
    public void saveXMLFile (Element anElement, File aFile, String anEncoding) throws IOException {
        System.out.println ("save file:" + aFile.getAbsoluteFile ());
        Document                   xml;
        FileOutputStream           fos;
        XMLWriter             writer;

        xml = xmlFactory.createDocument (anElement);
        
        fos = new FileOutputStream (aFile);
        
        try {
        // Writes with no indentation and no added newlines in the given encoding, the same
        // settings as XML.writeDocumentToFile except for where the encoding comes from.
        writer = new XMLWriter(fos, new OutputFormat ("", false, anEncoding));

            writer.write (xml);

            writer.close();
        } finally {
            fos.close ();
        }
    }
    
    
}
