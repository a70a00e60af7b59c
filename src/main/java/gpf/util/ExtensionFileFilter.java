package gpf.util;

import java.io.File;

/**
 * Accepts the files whose name ends with a given extension, in any case. It serves both as a
 * <code>java.io.FileFilter</code> for listings and as a filter for a file chooser.
 */
public class ExtensionFileFilter
extends javax.swing.filechooser.FileFilter
implements java.io.FileFilter
{
	/** The extension with its dot, lowercased, for example ".java" */
	protected String suffix;

	/**
	 * @param extension the extension without its dot, for example "java"
	 */
	public ExtensionFileFilter(String extension)
	{
		this.suffix = "." + extension.toLowerCase();
	}

	/**
	 * Only the name is compared, so a folder whose name has the extension is accepted too.
	 */
	@Override public boolean accept(File f)
	{
		return f.getName().toLowerCase().endsWith(suffix);
	}

	/** For example "*.java" */
	@Override public String getDescription()
	{
		return "*" + suffix;
	}
}
