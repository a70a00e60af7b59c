package gpf.adk.workspace;

import gpf.adk.core.FileEventsDispatcher;
import gpf.adk.core.FileManager;
import gpf.adk.core.FileManager2;
import gpf.adk.core.FileManagerListener;
import gpf.adk.core.ObjectManager;
import gpf.adk.event.WorkspaceEvent;
import gpf.adk.event.WorkspaceListener;
import gpf.dm.DocumentPoolListener;
import gpf.mvc.SControl;
import gpf.util.Format;
import gpf.util.IO;

import gpi.io.BidiMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;

/**
 * top level controller
 */
public class Workspace<D> extends SControl<WorkspaceModel<D>, WorkspaceUI<D>>
		implements FileManager, WorkspaceListener<D>, DocumentPoolListener {
	protected FileManager2 fileManagerAux = null;
	protected ObjectManager<?, JComponent, D> manager;

	public FileManager2 getFileManagerAux() {
		return fileManagerAux;
	}

	public void setFileManagerAux(FileManager2 fileManagerAux) {
		this.fileManagerAux = fileManagerAux;
	}

	public ObjectManager<?, JComponent, D> getManager() {
		return manager;
	}

	/**
	 * One controller per browser model, added in browserAdded. getBrowserUI searches this list.
	 */
	protected List<Browser<D>> browsers = new ArrayList();
	protected FileEventsDispatcher fed = new FileEventsDispatcher();

	protected static final boolean DISABLE_WRITE = false;

	/**
	 * createModel registers this workspace as listener, so browser additions reach browserAdded.
	 */
	public Workspace(WorkspaceUI<D> view,
			ObjectManager<?, JComponent, D> manager) {
		super();
		model = createModel();
		this.view = view;
		this.manager = manager;
	}

	public Workspace(ObjectManager<?, JComponent, D> manager) {
		super();
		model = createModel();
		// With a null mapper, setStringToPathDescriptor must be called on the view before any
		// browser converts a path.
		view = createUI(null);
		this.manager = manager;
	}

	public Workspace() {
		super();
		model = createModel();
		view = createUI(null);
	}

	public WorkspaceModel<D> createModel() {
		WorkspaceModel<D> wm = new WorkspaceModel<D>();
		wm.addWorkspaceListener(this);
		return wm;
	}

	public WorkspaceUI<D> createUI(BidiMapper<String, D> stringToPathMapper) {
		return new WorkspaceUI<D>(stringToPathMapper);
	}
	

	// -- file manager impl --

	public void openPath(D path) {
		debug("openPath: "+path);
		// openBrowser fires browserAdded synchronously. The browser's view therefore already
		// exists when the target is set; a target that cannot be shown closes it again.
		BrowserModel<D> browser = model.openBrowser();
		try {
			browser.setTarget(path);
		} catch (RuntimeException e) {
			model.closeBrowser(browser);
			throw e;
		}
	}

	public void closeBrowser(Browser<D> browser) {
		getModel().closeBrowser(browser.getModel());
	}

	public void clear() {
		getModel().clear();
	}

	public BrowserUI getBrowserUI(BrowserModel<D> targetBrowser) {
		for (Browser<D> browser : browsers) {
			// Matches by identity. Returns null when no controller holds that model.
			if (browser.getModel() == targetBrowser)
				return browser.getView();
		}
		return null;
	}

	/**
	 * returns all files in document pool
	 */
	public Collection<File> getFiles() {
		return model.getDocumentPool().getOpenFiles();
	}

	/**
	 * imports through the aux. file manager and opens the result
	 */
	public File importFile(File codeFile) throws IOException {
		// Without an auxiliary file manager, importing and creating files throw
		// UnsupportedOperationException.
		if (fileManagerAux == null)
			throw new UnsupportedOperationException(
					"file manager aux. not set");
		File newCodeFile = fileManagerAux.importFile(codeFile);
		openFile(newCodeFile);
		return newCodeFile;
	}

	/**
	 * not supported
	 */
	public void newFile(File target) throws IOException {
		throw new UnsupportedOperationException();
	}

	public File newFile(File base, String name, String extension)
			throws IOException {
		if (fileManagerAux == null)
			throw new UnsupportedOperationException(
					"file manager aux. not set");
		File codeFileTargetName = IO.matchExtension(base, extension);
		File newFile = fileManagerAux.newFile(codeFileTargetName, name,
				extension);
		openFile(newFile);
		return newFile;
	}

	/**
	 * maps the file to a path and opens it in a new browser
	 */
	public void openFile(File target) throws IOException {
		debug("open file: "+target);
		// Requires the model's file mapper to be set. Every call opens a new browser, even for an
		// already open file.
		openPath(model.getFileToD().mapForward(target));
	}

	/**
	 * saves all documents of the document pool
	 */
	public void saveAll() throws IOException {
		model.getDocumentPool().saveAll();
	}

	/**
	 * saves the file through the document pool, directories are skipped
	 */
	public void saveFile(File target) throws IOException {
		// Directories are silently skipped; only files go to the document pool.
		if (target.isDirectory())
			return;
		model.getDocumentPool().save(target);
	}

	public void addFileManagerListener(FileManagerListener listener) {
		fed.add(listener);
	}

	public void removeFileManagerListener(FileManagerListener listener) {
		fed.remove(listener);
	}

	// WORKSPACE ADAPTER FOR MODEL

	public void browserAdded(WorkspaceEvent<D> event) {
		BrowserModel<D> browserModel = event.getTarget();
		// Passing true keeps createUI from adding the view, so it is added exactly once, by
		// addChild here.
		BrowserUI<D> browserView = view.createUI(browserModel, true);
		Browser<D> browser = new Browser<D>(browserModel, browserView, this);
		view.addChild(null, browserView, false);
		browsers.add(browser);
	}

	public void browserRemoved(WorkspaceEvent<D> event) {
		// The view and its controller are removed. A model with no tracked controller is ignored.
		BrowserUI frame = getBrowserUI(event.getTarget());
		if (frame != null)
			view.removeUI(frame);
		for (int i = 0; i < browsers.size(); i++) {
			if (browsers.get(i).getModel() == event.getTarget()) {
				browsers.remove(i);
				break;
			}
		}
	}

	/**
	 * internally used for fired file manager event (from doc pool listener)
	 */
	public void fileAdded(File file) {
		// Relays document pool events to the file manager listeners, with this workspace as
		// source.
		fed.fireFileAdded(file, this);
	}

	/**
	 * internally used for fired file manager event  (from doc pool listener)
	 */
	public void fileRemoved(File file) {
		fed.fireFileRemoved(file, this);
	}

	// -- DEBUG --

	public static final boolean DEBUG = true;
	public static final boolean VERBOSE = true;
	public static final boolean WARN = true;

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
