package gpx.xml;

import gpf.text.format.Paragraph;
import gpf.text.format.Section;
import gpf.text.format.TextNode;

import gpx.util.AWTUtilities;

import java.util.Iterator;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.VisitorSupport;

/**
 * Translates an XML Document into plain formatted text
 */
public class XMLtoPlainText extends VisitorSupport {

  public StringBuffer tabs = new StringBuffer();
  public StringBuffer out;

  /* + tab/brace characters + */

  public static final String TAB = "\t";

  public static final String ORB = "(", CRB = ")", ODB = "{", CDB = "}", OSB = "[", CSB = "]";

  public static final String FC = ", ", COLON = ":";

  public static final String NL = "\n";

  /**
   * Formats the document given
   */
  public String format(Document doc) {
    return translate(doc).format();
  }

  /**
   * Translates the document given into a text node tree
   */
  public TextNode translate(Document doc) {
    new StringBuffer();
    // Only the root element is translated; comments or processing instructions outside it are
    // dropped.
    return translate(doc.getRootElement());
  }

  /**
   * The header is the name plus an attribute list, e.g. <pt lat="1" lon="2"> gives "pt(lat:1,
   * lon:2)".
   */
  public TextNode translate(Element element) {
    Section section = new Section();
    section.header=new StringBuffer();
    section.header.append(element.getName());
    // print attributes & nodes
    translateAttributes(element,section.header);
    translateNodes(element,section);
    return section;
  }
  
  /**
   * Appends the attributes of XML {@code element} in PlainText format to an output <code>StringBuffer</code> that
   * will hold the result in PlainText.<br>
   * It returns the contents of the output buffer, or <code>null</code> if there were no attributes.
   * As you can see returning the contents is almost obsolete because the method takes the StringBuffer as argument.<br>
   * What it returns is just to see if there were attributes.
   */
  public String translateAttributes(Element element,StringBuffer output) {
    //print Attributes
    Iterator  attributes = element.attributeIterator();
    // With no attributes the buffer is left untouched, so the header is just the name.
    if(!attributes.hasNext()) return null;
    output.append(ORB);
    while (attributes.hasNext()) {
      Attribute attribute = (Attribute) attributes.next();
      output.append(attribute.getName()+COLON+attribute.getValue());
      if (attributes.hasNext())
        output.append(FC);
    }
    output.append(CRB);
    // This returns the whole buffer, including anything appended before the attributes, such as
    // the element name.
    return  output.toString();
  }

  /**
   * Fills the {@code section} with the translated child nodes of the XML {@code element}: child elements become
   * sections, consecutive text nodes are gathered into paragraphs.
   */
  public void translateNodes(Element element,Section section) {
    Iterator nodes = element.nodeIterator();
    if (!nodes.hasNext()) return;    
    Paragraph simple=null;
    while (nodes.hasNext()) {
      Node node = (Node) nodes.next();
      // Only element and text nodes are kept; comments, CDATA sections and processing instructions
      // are skipped.
      switch (node.getNodeType()) {
      case Node.ELEMENT_NODE:
        // The pending paragraph is flushed before the child section, so document order is kept:
        // text, element, text gives paragraph, section, paragraph.
        if(simple!=null) {
          section.add(simple);
          simple=null;
        }
        section.add(translate((Element)node));    
        break;
      case Node.TEXT_NODE:
        if(simple==null)
          simple = new Paragraph();
        // Whitespace-only text between elements is added as well.
        simple.add(node.getText());        
        break;
      }
    }
      // Adds trailing text that follows the last child element.
      if(simple!=null) 
        section.add(simple);
      simple=null;

  }
  
  /**
   * Opens one window per argument; a file that fails to load is reported and the next one is
   * tried.
   */
  public static void main(String args[]) {
    System.out.println("new line char:"+(int)'\n');
    for(String arg:args) {
      try {
        // load XML document
        Document doc = XML.load(arg);
      // initialise the driving formatter
      XMLtoPlainText formatter =
          new XMLtoPlainText();
      // tell the formatter to initiate the formatting
      // upon the document just loaded
        String text = formatter.format(doc);
        String lines[] = text.split("\\n");
        JTextArea area = new JTextArea(text);
        area.setTabSize(2);
        JScrollPane pane = new JScrollPane(area);
        AWTUtilities.frame(pane);
      } catch (DocumentException e) {
        // the given document could not be loaded for parsing, print the trace
        e.printStackTrace();
      }
    }
  }
}
