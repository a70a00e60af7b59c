/*
 * Writes a Document's content back to disk in a way chosen by the document type. Text-like types
 * cast the content to TextContent and save its string, while XML and HTML save a dom4j tree
 * through XML.writeDocumentToFile. A null target means the document's own source, and the file
 * actually written is returned.
 */
package gpx.file;

import gpf.dm.Document;
import gpf.util.IO;

import gpi.io.Encoder;
import gpi.pattern.Parent;

import gpx.text.TextContent;
import gpx.xml.XML;
import gpx.xml.XMLContent;

import java.io.IOException;

public class XDocumentEncoder
    implements Encoder<Document,java.io.File>{

    public java.io.File encode(Document document,java.io.File file) throws IOException {
        Parent text_xml_content=document.content();

        if (file == null) {
            file=document.getSource();
        }

        switch(document.type()) {
        case JAVA_SOURCE:
        {
            saveText(((TextContent)text_xml_content).get(),file);
            break;
        }
        case JAVASCRIPT:
        {
            saveText(((TextContent)text_xml_content).get(),file);
            break;
        }
        case PLAIN_TEXT:
        {
            saveText(((TextContent)text_xml_content).get(),file);
            break;
        }
        case XML:
        {
            // XDocumentLoader falls back to TextContent when XMLContent cannot be built, and the
            // ClassCastException sends such content to plain-text saving; content of neither kind
            // makes the second cast throw.
            try {
                saveXML(((XMLContent)text_xml_content).get(),file);
            }
            catch(ClassCastException e) {
                saveText(((TextContent)text_xml_content).get(),file);
            }
            break;
        }
        case HTML:
        {
            try {
                saveXML(((XMLContent)text_xml_content).get(),file);
            }
            catch(ClassCastException e) {
                saveText(((TextContent)text_xml_content).get(),file);
            }
            break;
        }
        case CSS:
        {
            saveText(((TextContent)text_xml_content).get(),file);
            break;
        }
        case BATCH:
        {
            saveText(((TextContent)text_xml_content).get(),file);
            break;
        }
        default: 
        {
            // Types such as GIF or JAR, which the loader maps to null content, are rejected here.
            throw new UnsupportedOperationException("cannot encode file type:" + document.type());
        }               
        }
        return file;
    }

    public void saveXML(org.dom4j.Document document,java.io.File file) throws IOException {
        XML.writeDocumentToFile(document,file.toString());
    }

    public void saveText(String text,java.io.File file) throws IOException {
        // Echoes the full text and the target path to standard output before writing.
        System.out.println("save plain to file -----------");
        System.out.println(text);
        System.out.println("write to -----------" + file);

        IO.saveString(file,text);
    }
}
