package x.dep;

import gpf.awt.JModal;
import gpf.data.Tags;
import gpf.util.IO;

import gpx.xmlrt.AbstractXMLObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.dom4j.Element;

/**
 * One copy step: the src path resolved under the distribution's source root goes to the dst path
 * under the staging root.
 */
public class Fcopy
  extends AbstractXMLObject
{
  protected static final String KEY_SRC    = "src";
  protected static final String KEY_DST    = "dst";
  
  protected static final String[] ATTRIBUTES =
  {
    KEY_SRC, KEY_DST
  };
  
  protected static final String[] TAG_KEYS =
  {
    "use",
    Constants.TAG_BAK_FILE
  };

  public Fcopy( Element e )
  {
    super( e );
  }
  
  public Fcopy( String name )
  {
    super( name );
  }

  /**
  * Copies the source path to the destination path unless this copy is
  * not in use; on failure an appropriate error message is popped up.
  * @param srcroot root directory of the source path
  * @param dstroot root directory of the destination path
  **/
  public void apply( String srcroot, String dstroot )
  {
    // Copies are in use unless the "x" tag is set.
    if( getUse() == false ) return;
    
    String spath = attributeValue( KEY_SRC );
    String dpath = attributeValue( KEY_DST );

    // Both relative paths are resolved against the roots passed in by the distribution.
    String opath = IO.pathToString( srcroot, spath );
    String dstpath = IO.pathToString( dstroot, dpath );
    
    try
    {
      // without the bak tag, the copy is filtered by "bak"
      if( getTagValue( Constants.TAG_BAK_FILE ) == null )
      {
        String[] filter = new String[]{ Constants.TAG_BAK_FILE };
        IO.fcopy(
          new File( opath ),
          new File( dstpath ),
          IO.FOP.FRAME,
          filter
        );
      }
      else
        IO.fcopy( new File( opath ), new File( dstpath ), IO.FOP.FRAME );
    } 
    catch( FileNotFoundException e )
    {
      // Errors are shown to the user and not rethrown, so the calling distribution continues with
      // the next copy.
      JModal.warn( "file not found:" + e.getMessage() );
    }
    catch( IOException ioex )
    {
      JModal.warn( "I/O exception:" + ioex.getMessage() );
    }
  }
  
  /**
   * Tags are read from the "tg" attribute, which defaults to empty.
   */
  public String getTags()
  {
    return attributeValue( "tg", "" );
  }
  
  public String[] getTagKeys()
  {
    return TAG_KEYS;
  }
  
  /**
   * An untagged copy is in use; setting "x" disables it.
   */
  public boolean getUse() { return !Tags.isSet( this, "x" ); }

  public String[] getTagEnumeration( String tag )
  {
    if( tag == null ) return null;
    
    // The "use" enumeration comes from x.oo.Constants, not from this package's Constants.
    if( tag.equals( "use" ) ) return x.oo.Constants.TE_USE;
    if( tag.equals( Constants.TAG_BAK_FILE ) ) return Constants.TE_BAK_FILE;
    
    return null;
  }

  public String[] getUserAttributes()
  {
    return ATTRIBUTES;
  }
}
