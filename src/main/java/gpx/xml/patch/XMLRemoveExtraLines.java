/*
 * Undoes the one-tag-per-line layout by deleting every newline that directly precedes a '<', then
 * writes the result back over the same file.
 */
package gpx.xml.patch;

import gpf.util.IO;

import java.io.File;
import java.io.IOException;

public class XMLRemoveExtraLines {

  public void removeExtraLines(File xmlFile) {
    String xml;
    XMLParseError err=null;
    try {
      xml = IO.loadString(xmlFile);
      xml=xml.replaceAll("\n<", "<");
    } catch (IOException e) {
      throw new RuntimeException(e);
    }   
    try {
      // A save failure is printed rather than thrown.
      IO.saveString(xmlFile, xml);
    } catch (Exception e) {
      System.out.println("could not save file: "+xmlFile);
      e.printStackTrace();
    }
  }
  
  static public void main(String args[]) {
    new XMLRemoveExtraLines().removeExtraLines(new File(args[0]));
  }
}
