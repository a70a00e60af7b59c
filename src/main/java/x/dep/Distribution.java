/*
 * XML-backed distribution object. Its make step deletes any existing staging directory, copies
 * files through each child Fcopy from src_root into the staging directory, and then, if the jar
 * tag is set, writes a manifest and runs the jar tool. make calls MakeThread.run directly, so all
 * of this runs on the calling thread. DeleteFilesOnProcessCompletion removes the staging files
 * once the jar process ends, unless make_files is tagged.
 */
package x.dep;

import gpf.awt.JModal;
import gpf.util.IO;

import gpx.java.jdk.Jar;
import gpx.process.ProcessHandler;
import gpx.process.ProcessOutputListener;
import gpx.process.Utilities;
import gpx.xmlrt.AbstractXMLObject;
import gpx.xmlrt.XMLObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

import x.oo.Project;
import x.oo.awt.Console;

public class Distribution
  extends AbstractXMLObject
{
  /**
   * Offered as user operations; "make" corresponds to the make method.
   */
  protected static final String[] OPERATIONS  =
  { 
    "make"
  };
  
  protected static final String KEY_SRC_ROOT  = "src_root";
  protected static final String KEY_DST_ROOT  = "dst_root";
  protected static final String KEY_CLASSPATH = "class_path";
  protected static final String KEY_MAIN_CLASS= "main_class";
  
  protected static final String[] ATTRIBUTES =
  {
    KEY_SRC_ROOT, KEY_DST_ROOT, KEY_MAIN_CLASS, KEY_CLASSPATH
  };
  
  protected static final String[] COMPONENT_TYPES =
  { 
    "fcopy"
  };
  
  protected static final String[] TAG_KEYS =
  {
    Constants.TAG_JAR,
    Constants.TAG_MAKE_FILES
  };

  public Distribution( Element element )
  {
    super( element );
  }
  
  public Distribution( String name )
  {
    super( name );
  }
  
  public List<Fcopy> declaredFcopy()
  {
    // Elements of type fcopy are gathered, and any that did not wrap as Fcopy are printed and
    // skipped.
    List<XMLObject> objects = descent( true, "fcopy" );
    List<Fcopy> deps = new ArrayList<Fcopy>( objects.size() );
    for( XMLObject o : objects )
    {
      try
      {
        deps.add( (Fcopy) o );
      }
      catch( ClassCastException ccex )
      {
        System.out.println( "cast constructor failed:\n" + o.getData().asXML() );
      }
    }
    return deps;
  }
  
  public String[] getComponentTypes() { return COMPONENT_TYPES; }

  public String getTags()
  {
    return attributeValue( "tg", "" );
  }

  public String[] getUserAttributes(){ return ATTRIBUTES; }

  public String[] getUserOperations(){ return OPERATIONS; }

  public String[] getTagKeys()
  { 
    return TAG_KEYS;
  }

  /**
   * Any tag other than jar or make_files, or a null tag, has no enumeration and returns null.
   */
  public String[] getTagEnumeration( String tag )
  {
    if( tag == null ) return null;
    
    if( tag.equals( Constants.TAG_JAR ) )        return Constants.TE_JAR;
    if( tag.equals( Constants.TAG_MAKE_FILES ) ) return Constants.TE_MAKE_FILES;

    return null;
  }

  public String getSrcRoot() { return attributeValue( KEY_SRC_ROOT ); }
  public String getDstRoot() { return attributeValue( KEY_DST_ROOT ); }
  
  /**
   * The staging directory is named after this distribution and sits inside dst_root; jarFilePath
   * puts name.jar beside it.
   */
  public String jarSourceDir()
  {
    return IO.pathToString( attributeValue( KEY_DST_ROOT ), getName() );
  }
  
  public String jarFilePath()
  {
    String filename = getName() + ".jar";
    return IO.pathToString( attributeValue( KEY_DST_ROOT ), filename );
  }
  
  public void run(){}
  
  protected Jar jartool = new Jar();
  
  public void make(){ new MakeThread().run(); }  

  /**
  * If successful, creates a jar file named <i>name.jar</i> and
  * <i>name.txt</i> in the destination root directory.
  * @param deletefiles <b>true</b> - <i>name.txt</i> and
  * the directory is deleted after completion of the jar tool.
  **/
  public void makeJar( boolean deletefiles )
    throws FileNotFoundException, IOException
  {
    // The jar tool path comes from the compressor configured on the enclosing project, without
    // extension as the other tools are run.
    String toolpath =
      ( (x.tools.jdk.JavaTool) Project.project( this ).getTools().getCompressor() ).shortPath();
    String jarfile  = jarFilePath();
    String directory= jarSourceDir();
    // The manifest name.txt is written in dst_root, next to the staging directory.
    String manifest = IO.pathToString( attributeValue( KEY_DST_ROOT ), getName() + ".txt" );
    File manfile     = new File( manifest );
    File directoryfile = new File( directory );
    // write the text file
    String classpath = attributeValue( KEY_CLASSPATH );
    // The class_path attribute becomes a single manifest entry; if it is absent, an empty array is
    // passed instead.
    Jar.writeManifest( manfile, attributeValue( KEY_MAIN_CLASS ),
      classpath == null ? new String[0] : new String[]{ classpath } );
    // compile the command
    jartool.setCompressed( true );
    jartool.setDisableManifest( false );
    // Input "." is taken relative to the source directory set below, so the jar holds the staging
    // directory's contents.
    jartool.setInputFiles( "." );
    jartool.setJarFile( jarfile );
    jartool.setManifest( manifest );
    jartool.setOp( Jar.Operation.CREATE );
    jartool.setSourceDir( directory );
    jartool.setToolpath( toolpath );
    jartool.setVerbose( true );
    try
    {
      StringBuilder command = jartool.command();
      Process process = Utilities.createProcess( command );
      ProcessHandler handler = new ProcessHandler( process, command.toString() );
      // Deletion is attached as a listener so the files are removed only after the jar process
      // finishes, not while it reads them.
      if( deletefiles )
      {
        handler.addOutputListener(
          new DeleteFilesOnProcessCompletion( new File[]{ directoryfile, manfile} )
        );
      }
      handler.start(); 
      // The process is started before its report is handed to the compile console.
      Console.getCompileConsole().printReport( getName(), handler );
    } 
    catch( IOException oex )
    {
      // Failures to build or launch the process are shown as a warning rather than rethrown;
      // errors from writing the manifest still escape through the throws clause.
      JModal.warn( "IO exception while invoking jar tool:" + oex.getMessage() );
    }
  }
  
  public class MakeThread extends Thread
  {
    public void run()
    {
      File outputoot = new File( jarSourceDir() );
      // Clearing the old staging directory keeps stale files out of the new copy and jar.
      if( outputoot.exists() ) IO.fdel( outputoot, IO.FOP.FRAME );
      // now copy files
      String srcroot = attributeValue( KEY_SRC_ROOT );
      String dstroot = jarSourceDir();
      List<Fcopy> copies = declaredFcopy();
      for( Fcopy c : copies ) c.apply( srcroot, dstroot );
      // call jar?
      if( getTagValue( Constants.TAG_JAR ) != null )
      {
        try
        {
          boolean deletefiles = false;
          // With make_files set, the staging directory and manifest are kept; without it, they are
          // deleted after jarring.
          if( getTagValue( Constants.TAG_MAKE_FILES ) == null ) deletefiles = true;
          makeJar( deletefiles );
        }
        catch( FileNotFoundException fnfex )
        {
          JModal.warn( "file not found: " + fnfex.getMessage() );
        }
        catch( IOException ioex )
        {
          JModal.warn( "i/o exception: " + ioex.getMessage() );
        }
      }
    }
  }
  
  public class DeleteFilesOnProcessCompletion implements ProcessOutputListener
  {
    protected File[] target;
    public DeleteFilesOnProcessCompletion( File[] target )
    {
      this.target = target;
    }
    
    public void lineRead( String nextline ){}
    public void processAssigned( Process process, String command ){}
    /**
     * The exit value is not checked, so the files are deleted whether or not the jar tool
     * succeeded.
     */
    public void processCompleted( int exitvalue, StringBuilder output )
    {
      for( File f : target )
      {
        // Directories are emptied through IO.fdel before delete removes the directory itself.
        if( f.isDirectory() ) IO.fdel( f, IO.FOP.FRAME );
        f.delete();
      }
    }
  }
}
