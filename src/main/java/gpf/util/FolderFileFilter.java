package gpf.util;

import java.io.File;
import java.io.FileFilter;

/** Helper class, filters out files (the remaining list includes folders only) */
public
class FolderFileFilter
implements FileFilter
{
////////////////////////////////////////////////////////////////////////////////////////////////////

	/** Instance */
	protected
	static final
	FileFilter instance = new FolderFileFilter();
	
	/**
	 * Keeps directories only. A path that does not exist is not a directory and is dropped.
	 */
	@Override
	public
	boolean accept(File f)
	{	return f.isDirectory();
	}
	
	/** Singleton */
	public
	static FileFilter getInstance() { return instance;}

////////////////////////////////////////////////////////////////////////////////////////////////////

}
