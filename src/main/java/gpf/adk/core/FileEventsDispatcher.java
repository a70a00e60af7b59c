/*
 * Holds the set of FileManagerListeners and sends each file event to all of them. The fire methods
 * take the FileManager that emits the event but do not pass it on. fileAdded and fileRemoved do
 * the same work without that argument, and fileAdded also logs each delivery.
 */
package gpf.adk.core;

import gpf.util.Format;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class FileEventsDispatcher {
	
	/**
	 * A HashSet, so a listener registered twice is still called once per event, and the call order
	 * is not fixed.
	 */
	public Set<FileManagerListener> listeners;
	
	{
		listeners = new HashSet<FileManagerListener>();
	}
	
	public void add(FileManagerListener l) {
		listeners.add(l);
	}
	
	public void remove(FileManagerListener l) {
		listeners.remove(l);
	}
	
	public void fireFileOpened(File f, FileManager fm) {
		// A listener should not add or remove listeners while being notified, since changing a
		// HashSet during iteration can throw ConcurrentModificationException.
		for (FileManagerListener frl : listeners) {
			frl.fileOpened(f);
		}
	}
	
	public void fireFileClosed(File f, FileManager fm) {
		for (FileManagerListener frl : listeners) {
			frl.fileClosed(f);
		}
	}
	
	public void fireFileAdded(File f, FileManager fm) {
		for (FileManagerListener frl : listeners) {
			frl.fileAdded(f);
		}
	}
	
	public void fireFileRemoved(File f, FileManager fm) {
		for (FileManagerListener frl : listeners) {
			frl.fileRemoved(f);
		}
	}
	
	public Collection<FileManagerListener> getListeners() {
		// Returns the live set rather than a copy, so changes made through it affect who is
		// notified.
		return listeners;
	}
	

	public void fileAdded(File f) {
		for (FileManagerListener frl : listeners) {
			debug("fire fileAdded: ",f," to: "+frl);
			frl.fileAdded(f);
		}
	}
	
	public void fileRemoved(File f) {
		for (FileManagerListener frl : listeners) {
			frl.fileRemoved(f);
		}
	}
	
	
	public void print(Object... o) {
		StringBuffer sb = new StringBuffer();
		for (Object ot : o) {
			sb.append(Format.toString(ot));
		}
		System.out.println(getClass().getName()+": "+sb);
		
	}

	public static final boolean DEBUG = true;
	
	public void debug(Object... o) {
		if (DEBUG) {
			StringBuffer sb = new StringBuffer();
			for (Object ot : o) {
				sb.append(Format.toString(ot));
			}
			System.out.println(getClass().getName()+": "+sb);
		}
	}
	
	
	public static final boolean VERBOSE = true;

	public static final boolean WARN = true;

	public void warn(Object... objects) {
		if (WARN) {
			StringBuffer sb = new StringBuffer();
			for (Object ot : objects) {
				sb.append(Format.toString(ot));
			}
			System.out.println("WARNING: "+getClass().getName()+": "+sb);
		}
	}

}
