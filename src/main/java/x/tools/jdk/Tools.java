/*
 * Keeps JDK and browser locations as the XML attributes "jdk" and "browser", derives the javac,
 * java, javadoc and jar executable paths under the JDK's bin folder, and hands out the child node
 * for each tool, creating a missing child on demand. The two validate methods check the stored
 * path, fall back to a file search, and write any path found back into the attribute so later
 * lookups read it. On macOS the JDK root is fixed to /usr and JDK validation always succeeds.
 */
package x.tools.jdk;

import gpf.awt.JModal;
import gpf.search.SearchResult;
import gpf.util.IO;
import gpf.util.SystemInfo;

import gpx.awt.JFileSearch;
import gpx.java.awt.JDKSearch;
import gpx.xmlrt.AbstractXMLObject;

import java.io.File;

import org.dom4j.Element;

/**
 * Models the JDK installation directory (Project Build Tools).
 */
public class Tools extends AbstractXMLObject implements x.oo.Tools {

/*-------------------------------------------------------------- Tools
 * jdk 
 */
	/**
	 * ATTRIBUTES
	 */
	protected final static String[] ATTRIBUTES = { 
										"jdk", 
										"browser"
									};
	
	protected final static String FIREFOX_EXE = "?";  // not set up yet

	protected final static String MOZILLA_EXE = "?";  // not set up yet

	/**
	 * Compared against a lowercased browser path in Javadoc, so these names must stay lowercase;
	 * they are also the names passed to the browser search.
	 */
	protected final static String NETSCAPE1_EXE = "netscp.exe";
	protected final static String NETSCAPE2_EXE = "netscape.exe";

	/**
	 * Passed to the browser file search together with the executable names, Netscape paths first
	 * and Internet Explorer last.
	 */
	protected final static String 
			NETSCAPE_DEFAULT1 = "C:/Program Files/Netscape/Netscape/netscp.exe",
			NETSCAPE_DEFAULT2 = "C:/Program Files/Netscape/Netscape Browser/netscape.exe";

	protected final static String SAFARI_EXE = "?";  // not set up yet
//----------------------------------------------------------------------------------
	
	protected final static String IEXPLORE_EXE = "iexplore.exe";

	protected final static String IEXPLORE_DEFAULT = 
			"C:/Program Files/Internet Explorer/iexplore.exe";

//----------------------------------------------------------------------------------
	
	/**
	 * Constructor
	 */
	public Tools( Element element ){ super( element ); }

	/**
	 * Creates all four tool children up front; the Element constructor creates none and relies on
	 * the getters to add missing ones.
	 */
	public Tools( String sourceText ){
		
		super( sourceText );
	
		create( " ", "javac" ); create( " ", "java" );
		create( " ", "javadoc" ); create( " ", "jar" );
	}
	
//----------------------------------------------------------------------------------
	
	public String getNameTip(){ return "[UNUSED]"; }
	
//---------------------------------------------------------------------------------

	public boolean isRenameable(){ return false; }

//----------------------------------------------------------------------------------------
	/**
	 * Method getUserAttributes
	 */
	public String[] getUserAttributes(){ return ATTRIBUTES; }
	
//----------------------------------------------------------------------------------------
	
	/**
	 * launcherPath
	 * 
	 * @return String absolute path of JVM launcher
	 */
	public String launcherPath(){ 
		
		// Joins the JDK root, "bin" and the executable name; the other path methods below follow
		// the same pattern with their own executable.
		String path = jdkPath();
		path = IO.pathToString( path, "bin", "java.exe" );
		return path;
	}
	
//----------------------------------------------------------------------------------------
	
	/**
	 * compilerPath
	 * 
	 * @return String absolute path of Java compiler
	 */
	public String compilerPath(){
		
		String path = jdkPath();
		path = IO.pathToString( path, "bin", "javac.exe" );
		return path;
	}
	
//----------------------------------------------------------------------------------------
	
	/**
	 * docGeneratorPath
	 * 
	 * @return String absolute path of Javadoc generator
	 */
	public String docGeneratorPath(){
		
		String path = jdkPath();
		path = IO.pathToString( path, "bin", "javadoc.exe" );
		return path;
	}
	
//----------------------------------------------------------------------------------------
/*
 * compressorPath
 */ 
	public String compressorPath(){
		
		String path = jdkPath();
		path = IO.pathToString( path, "bin", "jar.exe" );
		return path;
	}
	
//----------------------------------------------------------------------------------------
	
	/**
	 * Method jdkPath
	 * 
	 * @return String pathname to JDK installation directory
	 */
	public String jdkPath(){
		
		// The macOS branch ignores the "jdk" attribute entirely, so a value stored by validateJDK
		// has no effect there.
		if( isMacOS() ) return "/usr";
		
		return attributeValue( "jdk" );
	}
	
//----------------------------------------------------------------------------------------
	
	/**
	 * Method getBrowserPath
	 */
	public String getBrowserPath(){ return inTimeAttributeValue( "browser" ); }
	
//----------------------------------------------------------------------------------------
	/**
	 * getCompiler
	 * 
	 * @return Javac component of this Tools node.
	 */
	public Javac getCompiler(){
		
		// The recursive call ends only because create adds a "javac" child that the next lookup
		// finds; the other getters rely on the same rule for their own element names.
		Javac compiler = (Javac) wrap( data.element( "javac" ) );
		
		if( compiler == null ){ create( " ", "javac" ); return getCompiler(); }

		else return compiler;		
	}
	
//----------------------------------------------------------------------------------------
	/**
	 * getLauncher
	 * 
	 * @return Java component node of this Tools node.
	 */
	public Java getLauncher(){ 

    	Java javaNode = (Java) selectChild( "java" );
		
		if( javaNode == null ){ create( " ", "java" ); return getLauncher(); }
		
		return javaNode;
	}
	
//----------------------------------------------------------------------------------------
	/**
	 * getDocGenerator
	 * 
	 * @return Javadoc component node of this Tools node.
	 */
	public Javadoc getDocGenerator(){
		
		Javadoc javadocNode = (Javadoc) selectChild( "javadoc" );
		
		if( javadocNode == null ){ create( " ", "javadoc" ); return getDocGenerator(); }
		
		return javadocNode;
	}

//----------------------------------------------------------------------------------------

	public Jar getCompressor(){
		
		Jar jarNode = (Jar) selectChild( "jar" );
		
		if( jarNode == null ){ create( " ", "jar" ); return getCompressor(); }
		
		return jarNode;
	}

//----------------------------------------------------------------------------------------
/*
 * toolspath 
 */ 
	public String toolspath(){ return IO.pathToString( jdkPath(), "bin" ); }
		
//----------------------------------------------------------------------------------------

	static boolean isMacOS(){
		
		// Matches case-insensitively, so an os.name such as "Mac OS X" selects the macOS branches.
		return SystemInfo.getProperty( "os.name" ).toLowerCase().indexOf( "mac" ) != -1;
	}
	
//----------------------------------------------------------------------------------------

	static String binaryExecutableExtension(){
	
		// Returns ".bin" on macOS and ".exe" everywhere else.
		if( isMacOS() ) return ".bin";
		
		return ".exe";
	}
		
//----------------------------------------------------------------------------------------
	/**
	 * validateBrowser 
	 * 
	 * @return boolean Valid iff browser path not empty and identifying valid file resource,
	 *         or a browser was found by search
	 */
	public boolean validateBrowser(){
		
		String browserPath = getBrowserPath();
		
		// A missing attribute is treated like an empty path, so both lead to the warning and the
		// search.
		if( browserPath == null ) browserPath = "";
		
		boolean notfound = false;
		
		if( browserPath.length() == 0 ) notfound = true;
		
		else if( ! new File( browserPath ).exists() ) notfound = true;
		
		if( notfound ){
				
			// Shown for an empty path as well as for a missing file, unlike validateJDK, which
			// warns only for a non-empty path.
			JModal.warn( "browser not found at: " + browserPath );
		
		final String[] defaults = { NETSCAPE_DEFAULT1, NETSCAPE_DEFAULT2, IEXPLORE_DEFAULT };
			
		SearchResult<File> result = new SearchResult<File>();			
							
		new JFileSearch().search( 
							result, 
							defaults, NETSCAPE1_EXE, NETSCAPE2_EXE, IEXPLORE_EXE
						);

		File found = result.get();
		 	
			if( found != null ){
			
				// Storing the result makes the next getBrowserPath return it, so the search runs
				// only while no valid browser is recorded.
				data.addAttribute( "browser", found.toString() );

				return true;
			}
				
			return false;
		}               

		return true;
	}
	
//---------------------------------------------------------------------------------
	/**
	 * validateJDK
	 * 
	 * @return boolean true iff the JDK directory exists or a JDK was found by search.
	 */
	public boolean validateJDK(){

		// Returns true without checking /usr.
		if( isMacOS() ) return true;
		
		String path = jdkPath();
		
		if( path == null ) path = "";
		
		boolean notfound = false;
		
		if( path.length() == 0 ) notfound = true; 
			
		else {
			
			File jdk = new File( path );
			
			// An empty path skips this warning and goes straight to the search.
			if( ! jdk.exists() ){
				
				JModal.warn( "JDK not found at: " + path );
				
				notfound = true;
			}
		}
					
		if( notfound ){
		
			SearchResult<File> result = new SearchResult<File>();			
					
			new JDKSearch().searchForJDK( result );

			File found = result.get();
			
			if( found != null ){
			
				// Written back so jdkPath and the path methods above use the found directory from
				// then on.
				data.addAttribute( "jdk", found.toString() );

				return true;
			}
				
			return false;
		}               

		return true;
	}
	
//----------------------------------------------------------------------------------------
}
