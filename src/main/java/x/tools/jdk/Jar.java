/*
 * Builds and runs a jar command. doInvoke names the jar after the client inside the build folder
 * and reads the optional main class and space-separated class path from the client's attributes.
 * writeManifest saves these as a temporary manifest file, and command assembles "jar cmvf manifest
 * jarfile -C folder ." so that the folder's contents are packed. The string-only command form is
 * unsupported.
 */
package x.tools.jdk;

import gpf.util.IO;

import gpx.process.ProcessHandler;
import gpx.xmlrt.XMLObject;

import java.io.File;
import java.io.IOException;

import org.dom4j.Element;

import x.oo.Build;

/**
 * Compressor.
 */
public class Jar 
	extends JavaTool {

	/**
	 * In "cmvf" the m comes before the f, so jar expects the manifest path first and the jar file
	 * second, which is the order command appends them.
	 */
	protected static final String 
		MAIN_CLASS    = "Main-Class: ",
		CLASS_PATH    = "Class-Path: ",
		DEFAULT_OPTIONS ="cmvf",
		ALL_FILES     =".";
	
	public Jar(Element text) {
		super(text);
	}

	public Jar(String text) {
		super(text);
	}

	/**
	 * @see x.oo.Tool#command(String, Build)
	 */
	public String command(String arguments, Build build) {
		// The string-only form is not supported; jars are built through doInvoke.
		throw new UnsupportedOperationException(); 
	}

	/**
	 * The folder comes from the arguments string given to doInvoke; the result looks like
	 * "<tools>/jar cmvf <manifest> <jar> -C <folder> .".
	 */
	public StringBuilder command(
		String sourceFolder,
		String jarFile,
		String[] classPath,
		String mainClass) 
		throws IOException {
		
		String manifest = writeManifest(mainClass, classPath);

		StringBuilder command=new StringBuilder(shortPath());
		command.append(' '+DEFAULT_OPTIONS);
		command.append(' '+manifest);
		command.append(' '+jarFile);		

		command.append(" -C");
		command.append(' '+sourceFolder);
		command.append(' '+ALL_FILES);
		return command;
	}

	public void doInvoke(String args, Build build,  XMLObject client, ProcessHandler handler) 
		throws IOException {

		// With client name "app" the jar lands at app.jar inside the build folder.
		String jarFile   = IO.pathToString(build.getBuildFolder(), client.getName()+".jar");
		Element elem        = client.getData();
		
		// jar specific attributes of the client
		String mainClass = elem.attributeValue("jar_main_class", null);
		String cpath     = elem.attributeValue("jar_classpath" , null);
		String[] classPath;
		if (cpath==null) {
			classPath=null;
		} else {
			// A class path with no space becomes one entry; "lib/a.jar lib/b.jar" splits into two.
			if (cpath.indexOf(" ")==-1) {
				// trap special case
				classPath=new String[] {cpath};
			} else {
				classPath=cpath.split(" ");
			}
		}

		// compose all parameters in a command
		StringBuilder command = 
			command(args, jarFile, classPath, mainClass);
		// The parent folder is created before the process runs.
		IO.ensureParentExists(jarFile);
		invoke(command, handler);
	}

		public String writeManifest(
			String mainClass, 
			String[] classPath) throws IOException {

		// create temporary file for jar's standalone manifest
		File tmp = File.createTempFile( "manifest", ".txt" );
		// The manifest is written and its path returned before the jar process runs on it, so it
		// is only removed when the JVM exits.
		tmp.deleteOnExit();
		// buffer
		StringBuilder out = new StringBuilder();
		
		if ( mainClass != null ) { // Add Main-Class only if present		
			out.append( MAIN_CLASS );
			out.append( mainClass+"\n" );
		}

		// Entries are joined with single spaces, e.g. "Class-Path: lib/a.jar lib/b.jar".
		if ( classPath != null && classPath.length!=0 ) { // Add Class-Path only if present
			out.append( CLASS_PATH );
			
			for (String path: classPath) {
				out.append( path+' ');
			}
			// drop the trailing space
			out.setLength(out.length()-1);
		}
		
		// jar ignores a last manifest line that lacks a newline, so the manifest always ends with
		// one, even when it is otherwise empty.
		out.append( "\n" );

		System.out.println("manifest: --------------------------");
		System.out.println(out);
		System.out.println("\\manifest: --------------------------");
		IO.saveString(tmp, out.toString());
		
		return tmp.toString();
	}

	public String getOptions() {
		/** text node only */
		return getText();
	}
}
