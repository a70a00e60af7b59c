/*
 * Converts plain-text files into HTML documents built from an XML template. Each .txt file is
 * loaded and its text is split into paragraphs and lines. The lines are written under the template
 * element selected by contentPath, as an optional h1 title followed by P blocks with line breaks.
 * The folder walkers load the template once and copy it for each file. They keep a shared list of
 * subfolder names that places each output file in a matching subfolder of the output directory.
 * The same list is passed to every registered ElementProcessor before the file is written.
 */
package gpx.html.util;

import gpf.util.IO;

import gpi.io.Factory;

import gpx.html.htom.P;
import gpx.xml.XML;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;

public class TextToHTML {
  
  protected DocumentFactory documentFactory = new DocumentFactory();
  
  protected Factory<Element, Element> linkFactory;

  public Factory<Element, Element> getLinkFactory() {return linkFactory;}
  public void setLinkFactory(Factory<Element, Element> linkFactory) {this.linkFactory = linkFactory;}
  
  /**
   * Used as a regular expression by String.split; the default splits on blank lines after CRLF
   * normalisation.
   */
  protected String paragraphSeparator = "\n\n";
  public String getParagraphSeparator() {return paragraphSeparator;}
  public void setParagraphSeparator(String paragraphSeparator) {this.paragraphSeparator = paragraphSeparator;}

  
  /**
   * Also a regular expression; the quoting makes the default match a literal newline, and setters
   * must supply a regex.
   */
  protected String lineSeparator = Pattern.quote("\n");
  public String getLineSeparator() {return lineSeparator;}
  public void setLineSeparator(String lineSeparator) {this.lineSeparator = lineSeparator;}

  /**
   * XPath for the element that receives the converted text; each template copy must contain an
   * element matching it, since its result is cast to Element and added to.
   */
  protected String contentPath = "//div[@source='file']";
  public String getContentPath() {return contentPath;}
  public void setContentPath(String contentPath) {this.contentPath = contentPath;}
  

  /**
   * Run in list order on each document just before it is written, but only by the output-directory
   * variant; callers add processors through the returned live list.
   */
  protected List<ElementProcessor> processors = new ArrayList<ElementProcessor>();
  public List<ElementProcessor> getProcessors() {  return processors;  }
  
  /**
   * When true, the first line of each file becomes an h1 heading instead of paragraph text.
   */
  protected boolean setTitle = true;
  public boolean getSetTitle() {  return this.setTitle;  }
  public void setSetTitle(boolean setTitle) {  this.setTitle = setTitle; }

  /**
   * 
   * @param inputDir - containing text to be formatted
   * @param outputDir - to write formatted output 
   * @param templateFile - html template specification
   */
  public void folderToHTML(File inputDir, File outputDir, File templateFile) throws IOException, DocumentException {
    debug("load template file: " + templateFile);
    // Loaded once and copied for every file, so the walk never changes the template itself.
    Element templateXML = templateToXML(templateFile);
    // Starts empty, so files directly in inputDir are written directly into outputDir.
    List<String> path = new ArrayList<String>();
    // inputDir must be a readable directory: listFiles returns null otherwise, and the loop would
    // throw.
    for (File file : inputDir.listFiles()) {
      if (file.isDirectory()) {
        path.add(file.getName());
        folderToHTML(file, outputDir, templateXML, path);
        // Removing the name after the recursive call restores the shared path for the next
        // sibling.
        path.remove(path.size() - 1);
      } else {
        String extension = IO.extension(file);
        // Only files whose extension equals "txt" are converted; other files are ignored.
        if (extension.equals("txt")) {
          textFileToHTML(file, outputDir, templateXML, path);          
        }
      }
    }
  }
  
  public void folderToHTML(File inputDir, File outputDir, Element templateXML, List<String> path) throws IOException, DocumentException {
    for (File file : inputDir.listFiles()) {
      if (file.isDirectory()) {
        path.add(file.getName());
        folderToHTML(file, outputDir, templateXML, path);
        path.remove(path.size() - 1);
      } else {
        String extension = IO.extension(file);
        if (extension.equals("txt")) {
          textFileToHTML(file, outputDir, templateXML, path);          
        }
      }
    }
  }
  
  /**
   * Converts only the .txt files directly inside folder, keyed by file name; no processors are run
   * and nothing is written.
   */
  public Map<String,Element> folderToHTML(File folder, Element templateXML) throws IOException {
    Hashtable<String,Element> keyedHTML = new Hashtable<String,Element>();
    for (File file : folder.listFiles()) {
      if (!file.isDirectory()) {
        String extension = IO.extension(file);
        if (extension.equals("txt")) {
          debug("to html: " + file.getName());
          Element documentXML = textFileToHTML(file, templateXML);
          keyedHTML.put(file.getName(), documentXML);
        }
      }
    }
    return keyedHTML;
  }

  public void textFileToHTML(File sourceFile, File outputDir, Element templateXML, List<String> path) throws IOException {
    Element documentXML = textFileToHTML(sourceFile, templateXML);
    
    String name = sourceFile.getName();
    // The full name is kept, so "notes.txt" becomes "notes.txt.html".
    String htmlName = name + ".html";

    // For the path [a, b] the file goes to outputDir/a/b/notes.txt.html.
    File nestedDirectory = outputDir;
    for (String parent:path) {
      nestedDirectory = new File(nestedDirectory, parent);      
    }
    
    File outputFile = new File(nestedDirectory, htmlName);

    for (ElementProcessor processor:processors) {
      processor.process(documentXML, path);
    }
      
    debug("write output to:" + outputFile + "\n");
    XML.writeElementToFile(documentXML, outputFile.toString());
  }
  
  /**
   * text file to html
   */
  public Element textFileToHTML(File sourceFile, Element templateXML) throws IOException {

    String name = sourceFile.getName();
    String shortName = name.substring(0, name.length() - 4);

    // createCopy gives a detached deep copy for this file, and attaching it to a new document
    // gives the absolute "//" path in contentPath a root to search from.
    Element documentXML = templateXML.createCopy();
    Document document = documentFactory.createDocument();
    document.setRootElement(documentXML);

    Element mark = (Element)documentXML.selectSingleNode(contentPath);
    String text = IO.loadString(sourceFile);

    toHTML(text, mark);
    return documentXML;
  }
  
  
  public Element templateToXML(File templateFile) throws DocumentException {
    Document templateDocument = XML.load(templateFile);
    return templateDocument.getRootElement();
  }
  
  
  /**
   * check string
   */
  public String checkString(String text) {
    // Keeps only characters with codes from 1 to 999; e.g. 'é' (233) stays, while '€' (8364) and
    // both halves of any surrogate pair are dropped.
    StringBuilder buffer = new StringBuilder();
    
    for (char character : text.toCharArray()) {
      boolean keep = character < 1000 && character != 0;
      if (keep) {
        buffer.append(character);
      }
    }
    return buffer.toString();
  }

  
  /**
   * to html
   */
  public Element toHTML(String text, Element mark) {
    // Starting the flag as already set when titles are off means no h1 is made; it is local, so
    // each file gets at most one heading.
    boolean fileTitleSet = !setTitle;
    // Normalising CRLF first lets the newline-based separators match Windows text; a lone '\r' is
    // kept.
    text = text.replaceAll("\r\n", "\n");
    text = checkString(text);
    // split drops trailing empty pieces, so "a\n\nb\n\n" gives the paragraphs "a" and "b"; an
    // empty text still gives one empty paragraph.
    String paragraphs[] = text.split(paragraphSeparator);
    
    for (String paragraph : paragraphs) {
      String lines[] = paragraph.split(lineSeparator);      
      P p = new P();
      
      // With titles on, "Title\n\nBody" gives h1 "Title", an empty P and then a P holding "Body"
      // followed by a break, because the title's paragraph is still added.
      for (String line : lines) {
        if (!fileTitleSet) {
          Element h1 = documentFactory.createElement("h1");
          mark.add(h1);
          h1.addText(line);
          fileTitleSet = true;
          continue;  
        }
        
        p.addText(line);
        // Every line, including the last of a paragraph, is followed by a break.
        p.addBreak();
      }
      mark.add(p);
    }
    return mark;
  }
  
  private static void print(String message) {
    writeOut(message);
  }
  
  private static void debug(String message) {
    writeOut(message);
  }
  
  private static void warn(String message) {
    writeOut(message);
  }

  private static void writeOut(String message) {
    // Indents each message by one space per stack frame, so output from deeper folder recursion
    // appears further to the right.
    int level = Thread.currentThread().getStackTrace().length - 1;
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < level; i++) {
      out.append(' ');      
    }
    out.append(message);
    System.out.println(out);
  }
}
