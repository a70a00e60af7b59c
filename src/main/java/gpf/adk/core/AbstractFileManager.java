/*
 * Base for file managers: it owns a FileEventsDispatcher, passes listener registration on to it,
 * and gives subclasses fireFileOpened and fireFileClosed, which notify those listeners with this
 * manager as the source.
 */
package gpf.adk.core;

import java.io.File;

public abstract class AbstractFileManager implements FileManager {
	
	/**
	 * file events manager
	 */
	protected FileEventsDispatcher fed;
	
	{
		fed = new FileEventsDispatcher();	
	}
	
	@Override
	public void removeFileManagerListener(FileManagerListener l) {
		fed.remove(l);
	}
	
	@Override
	public void addFileManagerListener(FileManagerListener l) {
		fed.add(l);
	}
	
	public void fireFileClosed(File f) {
		fed.fireFileClosed(f, this);
	}
	
	public void fireFileOpened(File f) {
		fed.fireFileOpened(f, this);
	}
}
