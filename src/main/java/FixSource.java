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
                // the line before, the reported line highlighted and the line after, those that exist
                for (int i = lineno - 2; i <= lineno; i++) {
                    if (i < 0 || i >= geoml.length) continue;
                    System.out.println( i == lineno - 1 ? ">> " + geoml[i] + " <<" : geoml[i] );
                }
               
            } catch (IOException ex1) {
                // skip
            }
        }         
    } 
}
