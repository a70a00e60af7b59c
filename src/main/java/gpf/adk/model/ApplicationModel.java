package gpf.adk.model;

import gpf.adk.core.FileManager;

/**
 * Exposes the file manager that handles the workspace files.
 */
public interface ApplicationModel
{
	/**
	 * get the basic model do manage the workspace files
	 * @return the model to manage the files
	 */
	FileManager getFileManager();
}
