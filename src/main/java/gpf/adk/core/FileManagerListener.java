/*
 * Receives file opened, closed, added and removed events; it also extends DocumentPoolListener.
 */
package gpf.adk.core;

import gpf.dm.DocumentPoolListener;

import java.io.File;

public interface FileManagerListener extends DocumentPoolListener {
	
	public void fileOpened(File f);
	
	public void fileClosed(File f);
	
	public void fileAdded(File f);
	
	public void fileRemoved(File f);

}
