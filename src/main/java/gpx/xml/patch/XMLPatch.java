/*
 * Repairs an XML file that fails to parse. It parses the text repeatedly, turns each parser
 * message into an XMLParseError and cuts out the character range that error reports, until parsing
 * succeeds. removeDuplicateAttributes drives this loop through getNextError, getError and
 * patchError, then writes the result back over the same file. Only a redundant-attribute error
 * yields a range; an element syntax error ends the run with a RuntimeException.
 */
package gpx.xml.patch;

import gpf.util.IO;

import java.io.File;
import java.io.IOException;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;

/**
 * String filter class which patches a number of common xml
 * parse errors 
 *
 */
public class XMLPatch {

  /**
   * Rewrites the given xml file with any attributes specified more than once
   * stripped.
   * @param xmlFile the xml file to patch in place
   */
  public void removeDuplicateAttributes(File xmlFile) {
    String xml;
    XMLParseError err=null;
    try {
      xml = IO.loadString(xmlFile);
      // A newline before each '<' puts every tag on its own line, so the line number in a parser
      // message points at a single tag. substring(1) drops the newline added before the first '<'
      // when the file starts with one.
      xml = xml.replaceAll("<","\n<");
      xml = xml.substring(1);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }   
    // The line count is taken once, before any patching, and only feeds the progress message.
    String lines[] = xml.split("\n");
    int numLines = lines.length;
    
    int i=0;
    // Each pass removes one error and then reparses the whole text. Progress is printed only when
    // the error line changes.
    do {
      err=getNextError(xml);
      if(err!=null) {
        if(err.getLine()!=i) {
          i=err.getLine();
          System.out.println(i+"/"+numLines);
        }
      xml = patchError(xml, err);
      }
    } while(err!=null);
    try {
      IO.saveString(xmlFile, xml);
    } catch (Exception e) {
      System.out.println("could not save file: "+xmlFile);
      e.printStackTrace();
    }
  }

  protected XMLParseError getNextError(String xml) {
    try {
      DocumentHelper.parseText(xml);      
      return null;
    } catch (DocumentException de) {
      return getError(de.getMessage());    
    }    
  }
  
  protected String patchError(String xml, XMLParseError error) {
    int range[] = error.range(xml);
    // This keeps the text before the range start and after its end. For '<img width="5" height="2"
    // width="6">' it cuts 'width="5" ', giving '<img height="2" width="6">'.
    String part1=xml.substring(0,range[0]);
    // range[1] already points one past the closing quote, so the +1 also drops the next character,
    // normally the space before the following attribute.
    String part2=xml.substring(range[1]+1);
    String err1=xml.substring(Math.max(0,range[0]-32),range[0]);
    String err2=xml.substring(range[1],Math.min(xml.length(),range[1]+32));
    String error1="...".concat(err1);
    String error2=err2.concat("...");    
    return part1+part2;
  }

  /**
   * A message whose leading number doesn't parse as an int falls back to ElementSyntaxError. Other
   * exceptions raised while reading the message pass up to the caller.
   */
  protected XMLParseError getError(String message) {
    try {
      return new RedundantAttributeError(message);
    } catch(NumberFormatException nfe) {
      return new ElementSyntaxError(message);
    }    
  }

  static public void main(String args[]) {
    new XMLPatch().removeDuplicateAttributes(new File(args[0]));
  }
  
  /**
   * An attribute specified more than once for an element, parsed from
   * parser messages such as:<br>
   *  - Error on line 1403 of document  : Attribute "width" was already specified for element "img".<br>
   */
  public class RedundantAttributeError implements XMLParseError {
    
    protected String attribute;
    
    protected String element;
    
    protected int line;
    
    public String getAttribute() {
      return attribute;
    }
    
    public String getElement() {
      return element;
    }
    
    public int getLine() {
      return line;
    }
    
    public RedundantAttributeError(String message) {
      message=message.replaceFirst("Error on line ", "");
      message=message.replaceFirst(" of document  : Attribute \"", ",");
      message=message.replaceFirst("\" was already specified for element \"", ",");
      int stop=message.indexOf(".")-1;
      message=message.substring(0, stop);
      String params[]=message.split(",");
      this.line=Integer.parseInt(params[0]);
      this.element=params[2];
      this.attribute=params[1];
    }
    
    
    public int[] range(String xml) {
      
      int start=0;
      // This moves start to the first character of line number line, counting from 1. The code
      // then finds the first '<element' from there and the first 'attribute="' after it, and ends
      // one past its closing quote.
      for(int i=1;i<line;i++) {
        start=xml.indexOf('\n', start)+1;
      }
      int offset=xml.indexOf('\n', start);
      int e1=xml.indexOf("<"+element, start);
      int e2=xml.indexOf(attribute+"=\"", e1);
      int e3=xml.indexOf("\"", e2+attribute.length()+2)+1;      
      return new int [] { e2, e3 };
    }
  }

  /**
   * An element has a name (type) no separator and something other
   * than an attribute, > or, /> follows
   *
   */
  public class ElementSyntaxError implements XMLParseError {
    
    protected String type;
    
    protected int line;
    
    public String getType() {
      return type;
    }
    
    public int getLine() {
      return line;
    }
    
    public ElementSyntaxError(String message) {
      message=message.replaceFirst("Error on line ", "");
      message=message.replaceFirst(" of document  : Element type \"", ",");
      message=message.replaceFirst("\" must be followed by either attribute specifications, \">\" or \"/>\"", "");
      int stop=message.indexOf(".")-1;
      message=message.substring(0, stop);
      String params[]=message.split(",");
      this.line=Integer.parseInt(params[0]);
      this.type=params[1];
    }
    
    
    public int[] range(String xml) {
      
      int start=0;
      for(int i=1;i<line;i++) {
        start=xml.indexOf('\n', start)+1;
      }
      int offset=xml.indexOf('\n', start);
      
      // This always throws, so this error type is never patched and it stops
      // removeDuplicateAttributes.
      throw new RuntimeException("Bad element syntax");
    }
  }
    
  
}
