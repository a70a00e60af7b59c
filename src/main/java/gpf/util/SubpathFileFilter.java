/*
 * Accepts a directory-like file only when a child with the given relative name exists inside it.
 */
package gpf.util;

import java.io.File;
import java.io.FileFilter;

public class SubpathFileFilter implements FileFilter
{
	protected String name;

	public SubpathFileFilter(String name) { this.name = name; }
	
	public boolean accept(File file)
	{
		return new File(file, this.name).exists();
	}
}
