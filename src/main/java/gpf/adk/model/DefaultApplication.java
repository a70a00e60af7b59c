/*
 * Asks application listeners before exiting and passes on the file open and close events it
 * receives from its file manager. close polls the listeners through fireWillClose. If one refuses
 * and exits are vetoable, listeners get appExitCancelled and the process keeps running. Otherwise
 * listeners get appWasClosed and the JVM ends with status 0. The exit mode is stored and returned,
 * but close does not read it.
 */
package gpf.adk.model;

import gpf.adk.core.DefaultFileManager;
import gpf.adk.core.FileManager;
import gpf.adk.core.FileManagerListener;
import gpf.dm.DocumentPool;
import gpf.util.Format;

import java.io.File;
import java.util.HashSet;

public class DefaultApplication implements Application, FileManagerListener
{
	protected HashSet<ApplicationListener> applicationListeners
		= new HashSet<ApplicationListener>();

	protected FileManager fileManager;
	protected DocumentPool documentPool;
	/**
	 * When false, close still exits after a listener refuses.
	 */
	protected boolean exitVetoable = true;
	protected AppSetup.Exit exitMode = AppSetup.Exit.SAVE_AND_EXIT;

	/**
	 * Leaves fileManager null, so getFileManager returns null unless the field is assigned later.
	 */
	public DefaultApplication()
	{
	}

	public DefaultApplication(DocumentPool pool)
	{
		// Subscribing here is what lets fileOpened and fileClosed below reach the application
		// listeners.
		fileManager = new DefaultFileManager(pool);
		fileManager.addFileManagerListener(this);
	}

	public DefaultApplication(FileManager fileManager)
	{
		this.fileManager = fileManager;
		this.fileManager.addFileManagerListener(this);
	}

	public void close()
	{
		boolean vetoed = ! fireWillClose();
		if(exitVetoable && vetoed) { fireExitCancelled(); return; }

		debug("close");

		fireWasClosed();
		// fireWasClosed runs first, so listeners are told before the JVM terminates.
		System.exit(0);
	}

	public void addApplicationListener(ApplicationListener listener)
	{
		applicationListeners.add(listener);
	}

	public void removeApplicationListener(ApplicationListener listener)
	{
		applicationListeners.remove(listener);
	}

	public boolean fireWillClose()
	{
		boolean allowed = true;
		for (ApplicationListener listener : applicationListeners)
		{
			// Because && short-circuits, once a listener returns false the rest are not asked;
			// with no listeners the result is true.
			allowed = allowed && listener.appWillClose();
		}
		return allowed;
	}

	public void fireWasClosed()
	{
		for (ApplicationListener listener : applicationListeners)
		{
			listener.appWasClosed();
		}
	}

	public void fireExitCancelled()
	{
		for (ApplicationListener listener : applicationListeners)
		{
			listener.appExitCancelled();
		}
	}

	public void setExitVetoable(boolean exitVetoable)
	{
		this.exitVetoable = exitVetoable;
	}

	public void setExitMode(AppSetup.Exit exitMode)
	{
		this.exitMode = exitMode;
	}

	public FileManager getFileManager()
	{
		return fileManager;
	}

	public AppSetup.Exit getExitMode()
	{
		return exitMode;
	}

	/**
	 * Added and removed files are not forwarded; only opened and closed files reach application
	 * listeners.
	 */
	public void fileAdded(File file)
	{
	}

	public void fileRemoved(File file)
	{
	}

	public void fileOpened(File file)
	{
		for (ApplicationListener listener : applicationListeners)
		{
			listener.fileOpened(file);
		}
	}

	public void fileClosed(File file)
	{
		for (ApplicationListener listener : applicationListeners)
		{
			listener.fileClosed(file);
		}
	}

	public void print(Object... o)
	{
		StringBuffer sb = new StringBuffer();
		for (Object object : o)
		{
			sb.append(Format.toString(object));
		}
		System.out.println(getClass().getName() + ": " + sb);
	}

	public void debug(Object... o)
	{
		if(DEBUG)
		{
			StringBuffer sb = new StringBuffer();
			for (Object object : o)
			{
				sb.append(Format.toString(object));
			}
			System.out.println(getClass().getName() + ": " + sb);
		}
	}

	public void warn(Object... o)
	{
		if(WARN)
		{
			StringBuffer sb = new StringBuffer();
			for (Object object : o)
			{
				sb.append(Format.toString(object));
			}
			System.out.println("WARNING: " + getClass().getName() + ": " + sb);
		}
	}

	public static final boolean DEBUG = true;
	public static final boolean VERBOSE = DEBUG && true;
	public static final boolean WARN = true;
}
