/*
 * Base for JDK tools stored as XML batch elements. invoke returns a ProcessHandler at once and
 * runs doInvoke on a new ToolThread, but only after validateTool finds the executable; otherwise a
 * warning dialog is shown. Subclasses supply doInvoke and the string command. Executable paths
 * come from the ancestor tools element joined with the lower-cased class name. Class and source
 * paths come from the enclosing project's build, joined with the platform path separator.
 */
package x.tools.jdk;

import gpf.awt.JModal;
import gpf.util.Format2;
import gpf.util.IO;

import gpx.process.ProcessHandler;
import gpx.xmlrt.XMLObject;
import gpx.xmlrt.core.Batch;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.dom4j.Element;

import x.oo.Build;
import x.oo.Project;
import x.oo.Tool;

/**
 * JavaTool
 */
public abstract class JavaTool
	extends Batch 
	implements Tool
{
	public JavaTool( Element text ) {
		super(text);
	}

	public JavaTool( String text ) {
		super(text);
	}

	/** 
	 * Default: Assemble line
	 */
	public ProcessHandler invoke(
		String args, 
		Build build, 
		XMLObject client          
	) throws IOException
	{
		System.out.println( "invoke in javatool: " );
		System.out.println( args );
		// The handler goes back to the caller at once while the tool runs on its own thread.
		ProcessHandler handler = new ProcessHandler();
		new ToolThread(args, build, client, handler).start();
		return handler;
	}

	public void doInvoke(
		String args, 
		Build build, 
		XMLObject client,          
		ProcessHandler handler
	) throws IOException {
		// default does nothing
	}

	/** Compile and launch both assemble differently. */
	abstract String command(String arguments, Build build);
	
	/** Read class path definition */
	String classpath() {
		// Entries are joined with File.pathSeparator, e.g. "a.jar:b.jar" on Unix.
		String paths=Format2.formatList(project().getBuild().classpath(), Constants.PATH_SEPARATOR);
		System.out.println("CLASSPATH:["+paths+"]");
		return paths;
	}

	/** 
	 * @see Tool#command(List)
	 */
	public String command(List<?> list) {
		for (Object o : list) 

			System.out.println("["+o+"]");

		// List items are joined with spaces into one arguments string for the enclosing project's
		// build.
		return command(
			Format2.formatList(list, ' '),
			Project.project(this).getBuild());
	}

	String getOptions() {
		// texnode contains constants
		return getText();
	}

	/** 
	 * Invokes the tool with the given arguments.
	 */
	public ProcessHandler process(
		List<?> list, 
		XMLObject client
	) throws IOException {
		// Same space-joined arguments as command(List), but the tool is actually run through
		// invoke.
		return invoke(
			Format2.formatList(list, ' '),
			Project.project(this).getBuild(), 
			client);
	}

	// high-level
	public String path() {
		// For Javac this is "javac" plus the platform executable extension inside the tools
		// folder.
		return IO.pathToString(
			tools().toolspath(),
			getClass().getSimpleName().toLowerCase() + 
				Tools.binaryExecutableExtension());
	}

	/**
	 * Same as path but without the extension; validateTool tries this form first.
	 */
	public String shortPath() {
		return IO.pathToString(
			tools().toolspath(),
			getClass().getSimpleName().toLowerCase());
	}

	Project project() {
		return Project.project(this);
	}
	/** Read source path definition */
	String sourcepath() {
		return Format2.formatList(
			project().getBuild().sourcepath(), Constants.PATH_SEPARATOR);
	}

	Tools tools() {
		// The Tools element is found by walking up the XML ancestors.
		return (Tools)selectSingle("ancestor::tools");
	}

	/** 
	 * check for existance at default adress
	 * @return boolean for tool execution 
	 */
	boolean validateTool() {
		// OS X - JVM covers
		if (Tools.isMacOS())
			return true;
		// Checks the name without the extension before the name with it.
		if (new File(shortPath()).exists())
			return true;
		if (new File(path()).exists())
			return true;
		
		// required tool is not found, fall back to the jdk check
		return tools().validateJDK();
		
	}

	// threaded process invocation
	protected class ToolThread 
			extends Thread{
		
		/**
		 * Call arguments are held here until run executes them on this thread.
		 */
		protected String args;
		protected Build build;
		protected ProcessHandler handler;
		protected XMLObject client;

		public ToolThread(
			String args, Build build, 
			XMLObject client,
			ProcessHandler handler){

			this.args=args;
			this.build=build;
			this.client=client;
			this.handler=handler;
		}

		public void run(){
			try{
				// Validation and the work both run on this thread, so dialogs come from here
				// rather than from the caller.
				if (validateTool())
					doInvoke(args, build, client, handler);
				else{
					JModal.warn("Search again or set the JDK under [project>tools].");
				}
			}catch (java.io.IOException e){
				String reason = e.getMessage();	
				if (reason!=null){
					// Messages longer than 64 characters are cut: a 100-character message shows 64
					// characters followed by "...".
					if (reason.length()>64)
						reason = reason.substring(0,64)+"...";
					JModal.error("IOException during tool processing:" + reason);
				}else
					JModal.error("IOException during tool processing");
				e.printStackTrace();
			}
		}
	} // ToolThread

	
}
