package gpf.adk.core;

import java.io.File;
import java.io.IOException;

public interface FileManager2 {
	
	/**
	 * create new object in memory and return identifier
	 * @throws IOException 
	 */
	public File newFile(File reference, String prefix, String extension) throws IOException;
	
	public File importFile(File f) throws IOException;

}
