/*
 * Launches a Java class with the tool's text as fixed options. When the client is a
 * LauncherClient, its run options are added after those options and its command line is appended
 * after the class name. The class path is the project's class path followed by the build's output
 * folder.
 */
package x.tools.jdk;

import gpf.util.Format2;

import gpx.process.ProcessHandler;
import gpx.xmlrt.XMLObject;

import java.io.IOException;

import org.dom4j.Element;

import x.oo.Build;
import x.pipeline.LauncherClient;

/**
 * Launcher. 
 */
public class Java 
	extends JavaTool  {
	
	public Java(Element text) {
		super(text);
	}

	public Java(String text) {
		super(text);
	}

	/** Assemble line */
	public void doInvoke(String args, Build build, XMLObject client, ProcessHandler handler) 
													 throws IOException {
		// Defaults used when the client is not a LauncherClient: only the tool's text options and
		// no trailing command line.
		String 
			commandLine="",
			options=getOptions(); // constant options
		// try task options
		try {
			// A failed cast here skips both client reads, so options and the command line keep
			// their defaults.
			String consoleOptions=((LauncherClient)client).getRunOptions();
			if (consoleOptions==null)
				consoleOptions="";
			options+=' '+consoleOptions;
			commandLine=((LauncherClient)client).getCommandLine();
			if (commandLine==null)
				commandLine="";
		} catch(ClassCastException e) { 
			// no problem, just take default launcher options
		}
		
		invoke(command(args,
			Format2.and(classpath(), Constants.PATH_SEPARATOR)+build.getOutputFolder(),
			options, commandLine), handler);
	}

	/** Assemble line */
	String command(String arguments, Build build) {
		// The string form uses only the tool's own options and no trailing command line.
		return 
			command(arguments,
				classpath()+
				Constants.PATH_SEPARATOR+build.getOutputFolder(),
				getOptions(),
				"").toString();
	}

	/**
	 * arguments   class to launch
	 * classpath   class path
	 * options     java options
	 * commandline end of java instruction line
	 */
	protected StringBuilder command(String arguments, 
																 String classpath,
																 String options,
																 String commandline)	{
			// Produces "<tools>/java <options> -classpath <cp> <class> <commandline>", e.g. "java
			// -Xmx64m -classpath lib/a.jar:out app.Main x".
			StringBuilder command=new StringBuilder(shortPath()+' ');
			command.append(options);
			command.append(
				Constants.OPTION_CLASSPATH   +
				classpath          +' ');
			command.append(
				arguments    +' ');
			command.append(commandline);
			return command;
	}
}
