import gpf.util.IO;

import gpx.xml.XML;

import java.io.IOException;

import org.dom4j.DocumentException;

public class FixSource
{
    /**
     * Takes the XML file path as its only argument; with no argument, args[0] throws.
     */
    public static void main(String[] args) {
        String path = args[0];
        
        try {
            // it's enough to parse a file, actually
            // to check if it's properly formatted or not
            XML.readDocumentFromFile(path);
        } catch (DocumentException ex) {
            // the fourth word of the parser message is the line number
            String[] tokens = ex.getMessage().split( " ");
            // A parser message with fewer than four words, or a non-numeric fourth word, throws
            // out of main.
            int lineno = Integer.parseInt(tokens[3]);
            System.out.println("error line: " + tokens[3]);
            String[] geoml = null;
            try {
                geoml = IO.loadString(path).split("\\n");
                System.out.println( geoml[lineno-2] );
                // the reported line, highlighted
                System.out.println( ">> " + geoml[lineno-1] + " <<" );
                System.out.println( geoml[lineno] );
               
            } catch (IOException ex1) {
                // skip
            }
        }         
    } 
}
