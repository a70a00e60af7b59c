/*
 * Keeps the ordered list of open browser models and notifies workspace listeners when a browser is
 * added or removed. openBrowser creates each model with a reference to this workspace, and
 * closeBrowser removes it; clear closes them one by one. The document pool and the file-to-D
 * mapper are only stored here for callers to read.
 */
package gpf.adk.workspace;

import gpf.adk.event.WorkspaceEvent;
import gpf.adk.event.WorkspaceListener;
import gpf.dm.DocumentPool;
import gpf.util.Format;

import gpi.io.BidiMapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WorkspaceModel<D> {

	protected List<BrowserModel<D>> browsers = new ArrayList<BrowserModel<D>>();
	protected List<WorkspaceListener<D>> listeners = new ArrayList<WorkspaceListener<D>>();
	protected DocumentPool documentPool;
	protected BidiMapper<File, D> fileToD;

	public DocumentPool getDocumentPool() {
		return documentPool;
	}

	public void setDocumentPool(DocumentPool documentPool) {
		this.documentPool = documentPool;
	}

	public BidiMapper<File, D> getFileToD() {
		return fileToD;
	}

	public void setFileToD(BidiMapper<File, D> fileToPath) {
		this.fileToD = fileToPath;
	}

	// -- factory methods --

	public BrowserModel<D> createBrowser() {
		return new BrowserModel<D>(this);
	}

	// -- open / close --

	public BrowserModel<D> openBrowser() {
		BrowserModel<D> browser = createBrowser();
		// The browser is already in the list when listeners run, so a listener sees it in
		// getBrowsers; Workspace.browserAdded builds its view at this point.
		addBrowser(browser);
		return browser;
	}

	public void addBrowser(BrowserModel<D> browser) {
		browsers.add(browser);
		fireBrowserAdded(browser);
	}

	public void closeBrowser(BrowserModel<D> browser) {
		// Removes the first equal entry; the event is fired even if the browser was not in the
		// list.
		browsers.remove(browser);
		fireBrowserRemoved(browser);
	}

	public Collection<BrowserModel<D>> getBrowsers() {
		// Returns the live list, not a copy.
		return browsers;
	}

	// -- IO --

	public void saveAllData() {
		// do nothing
	}

	public void reloadAllData() {
		// do nothing
	}

	public void closeWorkspace() {
		// do nothing
	}

	public void clear() {
		// Closes from the last browser backwards and fires one removal event per browser; with
		// three browsers the order is index 2, 1, 0.
		while (browsers.size() != 0)
			closeBrowser(browsers.get(browsers.size() - 1));
	}

	// -- listeners --

	public void addWorkspaceListener(WorkspaceListener<D> listener) {
		listeners.add(listener);
	}

	public void removeWorkspaceListener(WorkspaceListener<D> listener) {
		listeners.remove(listener);
	}

	public void fireBrowserAdded(BrowserModel<D> browser) {
		WorkspaceEvent<D> event = null;
		for (WorkspaceListener<D> listener : listeners) {
			// The event is built once, only when there is at least one listener, and the same
			// event is shared by all listeners.
			if (event == null)
				event = new WorkspaceEvent<D>(
						WorkspaceEvent.Type.BROWSER_ADDED, browser, this);
			listener.browserAdded(event);
		}
	}

	public void fireBrowserRemoved(BrowserModel<D> browser) {
		WorkspaceEvent<D> event = null;
		for (WorkspaceListener<D> listener : listeners) {
			if (event == null)
				event = new WorkspaceEvent<D>(
						WorkspaceEvent.Type.BROWSER_REMOVED, browser, this);
			listener.browserRemoved(event);
		}
	}

	// ------------------------------
	//
	// Output routines
	//
	// ------------------------------

	/** debug */
	public static final boolean DEBUG = true;

	public static final boolean VERBOSE = true;

	public static final boolean WARN = true;

	/**
	 * Each argument is formatted by Format.toString, and the joined text is printed with the class
	 * name as prefix; debug and warn print because their flags are true.
	 */
	public void print(Object... object) {
		StringBuffer sb = new StringBuffer();
		for (Object o : object)
			sb.append(Format.toString(o));
		System.out.println(getClass().getName() + ": " + sb);
	}

	public void debug(Object... object) {
		if (DEBUG) {
			StringBuffer sb = new StringBuffer();
			for (Object o : object)
				sb.append(Format.toString(o));
			System.out.println(getClass().getName() + ": " + sb);
		}
	}

	public void warn(Object... object) {
		if (WARN) {
			StringBuffer sb = new StringBuffer();
			for (Object o : object)
				sb.append(Format.toString(o));
			System.out.println("WARNING: " + getClass().getName() + ": " + sb);
		}
	}
}
