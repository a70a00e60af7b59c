package x.tools.jdk;

import gpf.util.Format2;

import gpx.process.ProcessHandler;
import gpx.xmlrt.XMLObject;
import gpx.xmlrt.core.ProcessHelper;

import java.io.File;
import java.io.IOException;

import org.dom4j.Element;

import x.helpers.JavacHelper;
import x.oo.Build;
import x.pipeline.CompilerClient;

/**
 * Compiler.
 * 
 */
public class Javac 
	extends JavaTool 
{
	protected JavacHelper defaultHelper;
	
	/** Constructor */
	public Javac( Element text ) {
		super(text);
	}

	/** Constructor */
	public Javac( String text ) {
		super(text);
	}

	/** docgen and compile assemble differently  */
	public void doInvoke(
		String args, 
		Build build, 
		XMLObject client, 
		ProcessHandler handler) throws IOException {
		
		try {
			JavacHelper helper = (JavacHelper)getHelper();
			helper.setTarget(client);
			handler.addOutputListener(helper);
		} catch (ClassCastException e) {
			e.printStackTrace(); 
			// abusive helper setting detected
		}

		String 
			additionalCompilerOptions="";

		// try task options
		try{
			String toolOptions = getOptions();
			if (toolOptions!=null)
				additionalCompilerOptions += toolOptions;
			String taskOptions = ((CompilerClient)client).getCompileOptions();
			if (taskOptions!=null)
				additionalCompilerOptions += ' '+taskOptions;
		}catch (ClassCastException e) { 
			// no problem, just take default compiler options
		}

		String 
			outputFolder = build.getOutputFolder();

		StringBuilder command=command(args, 
				Format2.and(sourcepath(), Constants.PATH_SEPARATOR)+build.getSourceFolder(),
				Format2.and(classpath(), Constants.PATH_SEPARATOR)+build.getOutputFolder(),
				outputFolder, additionalCompilerOptions);
		File dest = new File( outputFolder );
		if (!dest.exists()) {
			// create directory 
			dest.mkdirs();
		}
		invoke(command, handler);
	}

	/** @see Tool#helper() */
	public ProcessHelper getHelper() {
		// user defined helper, if any
		ProcessHelper helper = super.getHelper();
		// otherwise fall back to the default helper
		if (helper==null)
			return getDefaultHelper();
		return helper;
	}

	/** @see x.oo.Tool#command(String, Build) */
	String command(String arguments, Build build) {
		String
			sourcepath=sourcepath();
				return command(arguments,
				Format2.and(sourcepath(), Constants.PATH_SEPARATOR)+build.getSourceFolder(),
				Format2.and(classpath(), Constants.PATH_SEPARATOR)+build.getOutputFolder(),
				build.getOutputFolder(),
				getOptions()
			).toString();
	}

	/**
	 * arguments    the list of files that have to be compiled
	 * sourcepath   source files and compilation units
	 * classpath    class path
	 * output       destination folder
	 * options      compiler options
	 */
	protected StringBuilder command(
		String arguments,
		String sourcepath, 
		String classpath, 
		String output, 
		String options
	) {
		StringBuilder command=new StringBuilder(shortPath());
		command.append(options);
		command.append(
				Constants.OPTION_ENCODING + "UTF-8 ");
		command.append(
			Constants.OPTION_SOURCEPATH + sourcepath);
		command.append(
				Constants.OPTION_CLASSPATH  + classpath);
		command.append(
				Constants.OPTION_OUTPUT     + output+' ');
		command.append(arguments);
		return command;
	}
	
	protected ProcessHelper getDefaultHelper() {
		if (defaultHelper==null)
			defaultHelper = new JavacHelper();
		return defaultHelper;
	}

}
