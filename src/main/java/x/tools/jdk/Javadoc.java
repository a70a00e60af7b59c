/*
 * Builds a javadoc command line for a project object or a whole build, runs it through a process
 * handler, and opens the generated index.html in an external browser once the run exits with
 * status zero. doInvoke derives a per-object documentation folder, assembles the command through
 * the protected command method, and registers a BrowserLauncher on the handler before invoking.
 * showDoc opens the index at that same location without running javadoc. A static Browser
 * component serves embedded display.
 */
package x.tools.jdk;

import gpf.awt.JModal;
import gpf.util.Format2;
import gpf.util.IO;

import gpx.html.awt.Browser;
import gpx.process.ProcessHandler;
import gpx.process.ProcessOutputListener;
import gpx.url.Utilities;
import gpx.xmlrt.XMLObject;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JComponent;

import org.dom4j.Element;

import x.oo.AbstractModule;
import x.oo.Build;
import x.oo.Project;
import x.oo.awt.Console;

public class Javadoc extends JavaTool {

	/**
	 * Padded with spaces on both sides so it separates from the preceding option and from the
	 * title that follows.
	 */
	protected static final String OPTION_DOCTITLE = " -doctitle ";
	
//----------------------------------------------------------------------------------------
// browser

	protected static final String INDEX_FILE = "index.html";

	/**
	 * One instance shared by every Javadoc object and every BrowserLauncher.
	 */
	protected static Browser browser = new Browser();
	
	public static Browser getBrowser() {
		
		return browser;
	}
	
//----------------------------------------------------------------------------------------
	
	/**
	 * Constructor
	 * 
	 * @param node org.dom4j.Element
	 */
	public Javadoc(Element node) {
		
		super(node);
	}
	
	/**
	 * Constructor
	 * 
	 * @param sourceText String
	 */
	public Javadoc(String sourceText) {
		
		super(sourceText);
	}

//----------------------------------------------------------------------------------------
	/**
	 * Method launchExternalBrowser
	 * 
	 */
	public void launchExternalBrowser( URL target ){
		
		// If validation fails the user is warned and nothing is launched.
		if( ! tools().validateBrowser() ){
			JModal.warn("A browser is required for doctool output presentation. Search again "  +
									"or set the path in [project>tools].");
			return;
		}

		String URLstr = target.toString();
	
		URLstr = URLstr.replaceAll( "file:/", "file:///" );

		System.out.println( "target URL:" + URLstr );
	
		String browserPath = tools().getBrowserPath();

		try{	
			
			// The browser path is lowercased before matching, so the lowercase executable names in
			// Tools also match mixed-case paths; Netscape binaries get the target after a "-url"
			// flag, any other browser gets it as the only argument.
			if( browserPath.toLowerCase().indexOf( Tools.NETSCAPE1_EXE ) != -1
						|| browserPath.toLowerCase().indexOf( Tools.NETSCAPE2_EXE ) != -1 )	
	      new ProcessBuilder( browserPath, "-url", URLstr ).start();
	    
	    else new ProcessBuilder( browserPath, URLstr ).start();
	    
		}catch( IOException e ){ e.printStackTrace(); }

	}

//----------------------------------------------------------------------------------------
	
	/**
	 * doInvoke
	 * 
	 * @param source String
	 * @param build Build
	 * @param current XMLObject
	 * @param inbound ProcessHandler
	 * @throws IOException fail
	 */
	public void doInvoke(
			String source, Build build, XMLObject current, ProcessHandler inbound 
		) throws IOException {
		
		// Documentation goes into a subfolder named after the object; showDoc computes the same
		// path, so both must change together.
		String docPath = IO.pathToString( 
				  	build.getDocumentationFolder(), current.getName()
				  );

		String overviewFilename = "";

		try{
			// When current is not an AbstractModule the cast fails and the overview option stays
			// empty.
			overviewFilename = " -overview " + ((AbstractModule)current).overviewFile();
		
		}catch( ClassCastException e ){ /* ignored */}

		StringBuilder command = command( source, 
		    						Format2.and( sourcepath(), Constants.PATH_SEPARATOR ) + build.getSourceFolder(),
		    						Format2.and( classpath(),  Constants.PATH_SEPARATOR ) + build.getOutputFolder(), 
		    						docPath, current.getName(),  
		    						getOptions() + overviewFilename 
		    					);
		
		System.out.println( "invocation string in do invoke (javadoc):" );
		System.out.println( command.toString() );
		String indexFile = IO.pathToString( docPath, INDEX_FILE );
				
		// The listener is added before invoke so it is already registered when the process reports
		// completion.
		inbound.addOutputListener( 
							new BrowserLauncher( indexFile ) 
						);
		
		invoke( command, inbound );
	}

//----------------------------------------------------------------------------------------
	
	/**
	 * Method showDoc
	 * 
	 * @param currentObject XMLObject
	 */
	public void showDoc( XMLObject currentObject ) throws IOException {
		
		Build build = Project.project( this ).getBuild();
		
		String docPath = IO.pathToString( 
										build.getDocumentationFolder(), currentObject.getName()
									);
		
		String indexFile = IO.pathToString( docPath, INDEX_FILE );
		
		try {
			
			URL documentationURL = Utilities.toURL( indexFile );
			
			launchExternalBrowser( documentationURL );
		}catch( MalformedURLException e ){	e.printStackTrace();
		}catch( IOException e ){ e.printStackTrace(); }
	}
	
//----------------------------------------------------------------------------
	
	public String command( String source, Build build ) {
		
		// Plain concatenation yields a leading separator when sourcepath() is empty, e.g. "" + ";"
		// + "src" gives ";src", which the protected command trims to "src"; here the documentation
		// goes straight into the build folder and the build name becomes the title.
		return command( source, 
                sourcepath() + Constants.PATH_SEPARATOR + build.getSourceFolder(),
                build.getOutputFolder(), build.getDocumentationFolder(), 
        		build.getName(), getOptions()
                ).toString();
 	}
	
//----------------------------------------------------------------------------------------
	
	public String getOptions(){ return getText(); }

//----------------------------------------------------------------------------------------

	protected StringBuilder command( 
			String source, String sourcepath, 
		    String outputPath, String documentationPath, 
		    String name, String options ) {
		
		
		// Options follow the tool path in fixed order, ending with the title and then the source
		// argument.
		StringBuilder builder = new StringBuilder( shortPath() );
		
		// Only one leading semicolon is removed, e.g. ";lib;src" becomes "lib;src"; a leading
		// colon stays.
		if( sourcepath != null && sourcepath.length() > 0 && sourcepath.charAt( 0 ) == ';' )
			sourcepath = sourcepath.substring( 1 );
	
		builder.append( " " + options );
		builder.append( " -encoding UTF-8 " ); 
		builder.append( " -docencoding UTF-8 " ); 
		builder.append( " -sourcepath " + sourcepath );
		builder.append( " -classpath " + outputPath );
		builder.append( " -d " + documentationPath );
		builder.append( OPTION_DOCTITLE + name + ' ' );
		builder.append( source );

		return builder;
	}
 	
//----------------------------------------------------------------------------------------
	
	public class BrowserLauncher implements ProcessOutputListener {
		
		/**
		 * Stays null when URL conversion in the constructor fails, since that exception is only
		 * printed.
		 */
		protected URL target;
		
		public BrowserLauncher( String filename ){
			
			try{
				
				target = Utilities.toURL( filename );
			
			}catch( MalformedURLException e ){ e.printStackTrace();
			}catch( IOException e ){ e.printStackTrace(); }
		}
		
		/**
		 * Loads the page into the shared browser, detaches the browser from its current JComponent
		 * parent, and adds it to the info console under the target's file part.
		 */
		public void launchInternalBrowser(){
			
			target.toString();
			
			try{ browser.setPage( target ); 
			}catch( IOException e ){e.printStackTrace(); }

			try{
				// A parent that is not a JComponent makes the cast fail, and the browser is then
				// added without being removed first.
				JComponent parentComponent = (JComponent)browser.getParent();
				
				if( parentComponent != null )
					parentComponent.remove( browser );
		
			}catch( ClassCastException e ){ /* ignored: parent is not a JComponent */}
			
			Console.getInfoConsole().add( target.getFile(), browser );
		}
		
		public void processAssigned( Process process, String source ){}
		
		public void processCompleted( int exitValue, StringBuilder output ){
			
			// Any non-zero exit leaves the browser closed, so failed runs show no documentation.
			if( exitValue != 0 ) return;
			
			launchExternalBrowser( target );
		}
		
		public void lineRead( String line ){}
	}
	
//----------------------------------------------------------------------------------------	
}
