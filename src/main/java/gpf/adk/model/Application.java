/*
 * Contract for closing the application, managing its listeners, exposing its file manager and
 * setting exit behaviour.
 */
package gpf.adk.model;

import gpf.adk.core.FileManager;

public interface Application
{
	void close();

	void addApplicationListener(ApplicationListener listener);

	void removeApplicationListener(ApplicationListener listener);

	FileManager getFileManager();

	void setExitMode(AppSetup.Exit exitMode);

	AppSetup.Exit getExitMode();
}
