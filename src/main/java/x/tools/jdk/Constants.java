package x.tools.jdk;

/**
 * Constants.
 */
public class Constants{
	public final static String 
		TYPE_TOOLS			= "tools",
		TYPE_COMPILER   = "javac",
		TYPE_LAUNCHER   = "java",
		TYPE_DOCGEN     = "javadoc",
		TYPE_COMPRESSOR = "jar",
		KEY_BROWSER     = "browser",
		KEY_JDK         = "jdk",

	// compiler options
	OPTION_ENCODING     = " -encoding ",
	OPTION_DOC_ENCODING = " -docencoding ",
	OPTION_SOURCEPATH   = " -sourcepath ",
	OPTION_CLASSPATH    = " -classpath ",
	OPTION_OUTPUT       = " -d ",

	// process handling
	STOP         = ";", // separates the class and source path entries in the project document
	PATH_SEPARATOR = java.io.File.pathSeparator, // joins them on the tools' command line
	// binary names
	JAVA         = "java.exe",
	JAVADOC      = "javadoc.exe",
	JAVAC        = "javac.exe",
	JAVAW        = "javaw.exe",
	JAR          = "jar.exe",

	// search hints for jdk path	
	JDK_TOOLS_FOLDER ="bin";

	
}
