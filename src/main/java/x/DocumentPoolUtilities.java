/*
 * Static helpers that scan the XML documents of a DocumentPool and collect their root elements.
 * One collects every root, one keeps roots whose "n" attribute is "project", and one keeps roots
 * named "project" that XMLRuntime wraps as Project objects. Documents whose content is not
 * XMLContent are skipped with a printed warning. Results are HashSets, so no order is kept.
 */
package x;

import gpf.dm.Document;
import gpf.dm.DocumentPool;

import gpx.xml.XMLContent;
import gpx.xmlrt.XMLObject;
import gpx.xmlrt.XMLRuntime;

import java.util.HashSet;
import java.util.Set;

import org.dom4j.Element;

import x.oo.Project;

public class DocumentPoolUtilities
{
  public static Set<Element> getXMLRootElements( DocumentPool pool )
  {
    // we look for all documents of type XML
    final Set<Document> documents = pool.getDocuments( Document.Type.XML );
    
    final Set<Element> xmldocs = new HashSet<Element>();
    
    for( Document d : documents )
    {
      try
      {
        // Only a failed cast to XMLContent is caught below; any other exception from the content
        // or parse propagates to the caller.
        xmldocs.add( ((XMLContent) d.content()).get().getRootElement() );
      }
      catch( ClassCastException ccex )
      {
        System.out.println( "warning: XMLDocument found, but doesn't hold XML content: " + d );
      }
    }

    return xmldocs;
  }

  public static Set<Element> getProjectElementList( DocumentPool pool )
  {
    // we look for all documents of type XML
    final Set<Document> documents = pool.getDocuments( Document.Type.XML );
    
    final Set<Element> projects = new HashSet<Element>();
    
    for( Document d : documents )
    {
      try
      {
        final XMLContent xmlcontent = (XMLContent) d.content();
        final Element rootelement = xmlcontent.get().getRootElement();
        // Selection here is by the "n" attribute, not the element name; a missing attribute gives
        // null.
        final String type = rootelement.attributeValue("n", null );

        // Calling equals on the literal keeps a null type from throwing.
        if( "project".equals( type ) ) projects.add( rootelement );
      }
      catch( ClassCastException ccex )
      {
        System.out.println( "warning: XMLDocument found, but doesn't hold XML content: " + d );
      }
    }
    
    return projects;
  }

  public static Set<Project> getProjectList( DocumentPool pool )
  {
    // we look for all documents of type XML
    final Set<Document> documents = pool.getDocuments( Document.Type.XML );
    // Diagnostic count printed to stdout on every call.
    System.out.println( "DOC COUNT:" + documents.size() );    
    final Set<Project> projects = new HashSet<Project>();
    
    for( Document d : documents )
    {
      try
      {
        final XMLContent xmlcontent = (XMLContent) d.content();
        final Element e = xmlcontent.get().getRootElement();
        // Unlike getProjectElementList, this selects on the element name itself.
        if( e.getName().equals( "project" ) )
        { 
          // The wrapper may be some other XMLObject type; such objects are printed and left out of
          // the result.
          XMLObject object = XMLRuntime.wrap( e );
          
          if( object instanceof Project )
          { 
            projects.add( (Project) object );
          }
          else
          {         
            System.out.println( "not recognized as a project: " + object );  
          }
        }
        
      }
      catch( ClassCastException ccex )
      {
        System.out.println( "warning: XMLDocument found, but doesn't hold XML content: " + d );
      }
    }
    System.out.println( "project roots: " + projects.size() );
    return projects;
  }

}
