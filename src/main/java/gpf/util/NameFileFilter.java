package gpf.util;

import java.io.File;
import java.io.FileFilter;

/** A <code>FileFilter</code> that filters by file name */
public class NameFileFilter implements FileFilter
{
	// <FIELDS>
	public String[] names;

	// <CONSTRUCTOR>
	/** Constructs with the given name(s)
	 * @param names the file names to accept
	 */
	public NameFileFilter(String... names)
	{
		// Names are lowercased once here, so accept compares case-insensitively; a null entry
		// throws here.
		this.names = new String[names.length];
		for (int i = 0; i < names.length; i++)
			this.names[i] = names[i].toLowerCase();
	} // end NameFileFilter()
	
	// <ACCESSORS>
	@Override public boolean accept(File fn)
	{
		// Only the last path component is compared, and it must equal a name in full.
		String test = fn.getName().toLowerCase();
		for (String name : names)
			if (test.equals(name))
				return true;
		return false;
	} // end accept()

} // end class NameFileFilter
