/*
 * Builds the in-memory content for a Document from its source file according to its type.
 * Text-like types become TextContent, XML and HTML become XMLContent with TextContent as a
 * fallback, and binary or unknown types give null. The source file must exist, and an IOException
 * from reading is rethrown unchecked.
 */
package gpx.file;

import gpf.dm.Document;

import gpi.io.Loader;
import gpi.pattern.Parent;

import gpx.text.TextContent;
import gpx.xml.XMLContent;

import java.io.IOException;

public class XDocumentLoader
    implements Loader<Parent<Object,Object>,Document>{


    public Parent<Object,Object> load(Document document) {

        final java.io.File file = document.getSource();
        if (!file.exists()) {
            throw new RuntimeException("file does not exist: " + file);
        }
        
        try {
            switch (document.type()) {
            case BATCH: {
                return new TextContent(file);
            }
            case EXECUTABLE: {
                // Null means there is no editable content for the EXECUTABLE, GIF, JPG,
                // JAVA_CLASS, JAR and UNKNOWN types.
                return null;
            }
            case GIF: {
                return null;
            }
            case JPG: {
                return null;
            }
            case JAVA_SOURCE: {
                return new TextContent(file);
            }
            case JAVA_CLASS: {
                return null;
            }
            case JAVASCRIPT: {
                return new TextContent(file);
            }
            case JAR: {
                return null;
            }
            case PLAIN_TEXT: {
                return new TextContent(file);
            }
            case CSS: {
                return new TextContent(file);
            }
            case XML: {
                // Any exception from XMLContent, not only IOException, falls back to reading the
                // file as text, so a file that XMLContent rejects still loads and is later saved
                // as text by the encoder.
                try {
                    return new XMLContent(file);
                }
                catch(Exception e) {
                    return new TextContent(file);
                }
            }
            case HTML: {
                try {
                    return new XMLContent(file);
                }
                catch(Exception e) {
                    return new TextContent(file);
                }
            }
            case UNKNOWN:
            {
                return null;
            }
            default: {
                return null;
            }
            }
        }
        catch(IOException e) {
            throw new RuntimeException(e);
        }
    }

}
