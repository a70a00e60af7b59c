/*
 * Contract for opening and saving files, listing the open files, and registering listeners for
 * file events.
 */
package gpf.adk.core;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

/**
 * a FileManager is responsible for opening and saving files
 * 
 */
public interface FileManager {
	
	public void openFile(File file) throws IOException;
	
	public void saveFile(File file) throws IOException;
	
	public void saveAll() throws IOException;
	
	public Collection<File> getFiles();
	
	public void addFileManagerListener(FileManagerListener l);
	
	public void removeFileManagerListener(FileManagerListener l);

}
