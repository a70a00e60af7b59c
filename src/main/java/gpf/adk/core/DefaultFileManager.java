/*
 * File manager backed by a DocumentPool: opening and saving are handed to the pool, and the pool's
 * added and removed notifications are passed on to this manager's listeners. The constructor
 * registers this object with the pool, so pool events can arrive from then on. Opened events are
 * fired here after loading.
 */
package gpf.adk.core;

import gpf.dm.DocumentPool;
import gpf.dm.DocumentPoolListener;
import gpf.util.Format;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

public class DefaultFileManager 
		extends AbstractFileManager 
		implements DocumentPoolListener {
	
	protected DocumentPool pool;

	public DefaultFileManager(DocumentPool pool) {
		pool.addListener(this);
		this.pool = pool;
	}
	
	@Override
	public void openFile(File f) throws IOException {
		// Directories are not loaded into the pool, yet the opened event below still fires for
		// them.
		if (!f.isDirectory()) {
			pool.load(f);
		}
		fireFileOpened(f);
	}

	@Override
	public void saveFile(File f) throws IOException {
		if (!f.isDirectory()) {
			pool.save(f);
		}
	}

	public void newFile(File f) {
		throw new UnsupportedOperationException("new file not implemented");
	}

	@Override
	public void saveAll() throws IOException {
		pool.saveAll();
	}

	@Override
	public Collection<File> getFiles() {
		return pool.getOpenFiles();
	}
	

	@Override
	public void fileAdded(File f) {
		// Each listener is called in turn; a ClassCastException from one listener is dropped, so
		// the rest still get the event.
		for (FileManagerListener frl : fed.getListeners()) {
			try {
				frl.fileAdded(f);
			} catch (ClassCastException e) {}
		}
	}
	
	@Override
	public void fileRemoved(File f) {
		for (FileManagerListener frl : fed.getListeners()) {
			try {
				frl.fileRemoved(f);
			} catch (ClassCastException e) {}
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
	
	/**
	 * With DEBUG set to true, every call prints the formatted arguments, prefixed by the class
	 * name, to standard output.
	 */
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
