package gpf.adk.model;

import gpf.adk.core.FileManagerListener;

/**
 * Also receives the file events that DefaultApplication passes on from its file manager.
 */
public interface ApplicationListener extends FileManagerListener
{
	/**
	 * the app can refuse to exit by sending false back
	 * @return (boolean)false to cancel app exit
	 */
	boolean appWillClose();

	void appWasClosed();
	
	void appExitCancelled();
}
