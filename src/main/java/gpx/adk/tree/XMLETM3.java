/*
 * Narrows the tree per element. Attributes show only for elements whose name XMLRuntime maps to no
 * class, or when that lookup throws. Mapped elements also hide Text nodes unless showText is set,
 * and blank text is hidden under every parent.
 */
package gpx.adk.tree;

import gpx.xml.XML;
import gpx.xmlrt.XMLRuntime;

import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.Text;

public class XMLETM3 extends XMLETM2 {
  
  public boolean drop( Node node, Element parent ) {
    String name = parent.getName();
    if ( XMLRuntime.getClass( name ) != null ) {
      if ( ! showText && node instanceof Text ) return true;
    }
    return XML.isBlankText( node );
  }
  
  public boolean showAttributes( Element element ) {
    boolean show = false;
    try { if ( XMLRuntime.getClass( element.getName() ) != null ) show = false; else show = true; }
    catch ( RuntimeException e ) { 
      System.out.println( "XMLRuntime.getClass() yields runtime exception" );
      show = true;
    }
    return show;
  }
  
}
