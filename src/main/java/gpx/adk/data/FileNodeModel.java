/*
 * Adapts a file-system object to the node-model interface used by the tree editors. Names, icons
 * and labels come from the wrapped java.io.File, child files or folders can be created, and
 * content, attribute and text edits are refused. One instance is rebound with setModel to each
 * object, and each method falls back or throws when its cast of the model fails.
 */
package gpx.adk.data;

import gpf.awt.Actions;
import gpf.awt.data.JAbstractNodeModel;
import gpf.util.Format;

import gpi.core.Nameable;
import gpi.io.Wrapped;

import gpx.file.DocumentFile;
import gpx.file.File;

import java.io.IOException;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileView;

/**
 * FileNode Model.
 */
public class FileNodeModel
extends JAbstractNodeModel {
	/**
	 * Initialise static fields.
	 */
	static {
		// Runs at class load, so fileView is set before getIcon or getLabelString can use it.
		initialise();
	}
	
	public void setName(String name) {
		// Only a Nameable model can be renamed; any other object fails the cast and is reported as
		// unsupported.
		try {
			((Nameable)model).setName(name);
		} catch (ClassCastException e) {
			throw new UnsupportedOperationException(
				"cannot set object's name: " + model
				);
		}
	}
    
    /** Return new DocumentFile node. */
    public Object create(String name, String type) {
    	// DocumentFile is tried first; when the model is not one, the cast throws and the same
    	// steps are repeated with plain File below.
    	try {
	    	DocumentFile f = DocumentFile.getInstance((DocumentFile)model, name);
	    	// A name without a dot makes a directory and one with a dot a file, e.g. "notes" gives
	    	// a directory and "notes.txt" a file.
	    	int p = name.indexOf(DOT);
	    	try {
	    		boolean result;
	    		if (p==-1) {
	    			result = f.createAsDirectory();
	    		}
	    		else {
	    			result = f.createAsFile();
	    		}
	    		// Listeners hear only of a successful creation; a false result or an I/O error
	    		// returns null with no event.
	    		if (result) fireCreated(f);
	    		return result ? f : null;
	    	}
	    	catch (IOException g) {
	    		return null;
	    	}
    	}
    	catch (ClassCastException e) {
	    	try {
		    	File f = File.getInstance((File)model, name);
		    	int p = name.indexOf(DOT);
		    	try {
		    		boolean result;
		    		if (p==-1) {
		    			result = f.createAsDirectory();
		    		}
		    		else {
		    			result = f.createAsFile();
		    		}
		    		if (result) fireCreated(f);
		    		return result ? f : null;
		    	}
		    	catch (IOException g) {
		    		return null;
		    	}
	    	}
	    	catch (ClassCastException g) {
	    		// A model that is neither kind of file gets no child and no event.
	    		return null;
	    	}
    	}
    }
	
	public void setContent(String content) {
		throw new UnsupportedOperationException();
	}
	
	public void setAttributeValue(String key, String value) {
		throw new UnsupportedOperationException();
	}
	
	public void setValue(String value) {
		throw new UnsupportedOperationException();
	}

	public void setModel(Object model) {
		this.model = model;
	}
	
	public void setText(String text) {
		throw new UnsupportedOperationException();
	}
	
	public void setType(String type) {
		throw new UnsupportedOperationException();
	}
	
	public String getName() {
		try {
			return (String)((Nameable)model).getName();
		} catch (ClassCastException e) {
			throw new UnsupportedOperationException(
				"cannot return name: " + model
				);
		}
	}
	
	public String getContent() {
		throw unsupported;
	}

	public boolean allowAddAttribute() {
		return false;
	}

	public String[] getAttributeKeys() {
		throw unsupported;
	}
	
	public String getAttributeValue(String key) {
		throw unsupported;
	}
	
	public String[] getComponentTypes() {
		return COMPONENT_TYPES;
	}
	
    public Action[] getOperations() {
		throw unsupported;
    }
	
	public String getValue() {
		throw unsupported;
	}
    
    public static void initialise() {
		// The chooser is built only to obtain its UI's FileView, which supplies system icons and
		// display names.
		JFileChooser fileChooser = new JFileChooser();
		fileView = fileChooser.getUI().getFileView(fileChooser);
    }
    
/*--------------------------+
 | Attributes               |
 +--------------------------*/

	static public FileView fileView;
	
	static public final char DOT = '.';
	static public final String MODEL_DIRECTORY = "folder";
	static public final String MODEL_FILE = "file";

	static public final String TYPE_DIRECTORY = MODEL_DIRECTORY;
	static public final String TYPE_FILE = MODEL_FILE;

	static public final String[] COMPONENT_TYPES = {
		MODEL_FILE, MODEL_DIRECTORY
		};

/*--------------------------+
 | Fields                   |
 +--------------------------*/
	
	public Object model;
	
/*--------------------------+
 | JNodeModel implementation |
 +--------------------------*/

	@Override
	public Action getModel() {
		try {
			// Label, icon and name all come from the wrapped file; when a cast fails, the parent's
			// default action is used.
			return Actions.create(
				getLabelString(), getIcon(), getName()
				);
		} catch (ClassCastException e) {
			return super.getModel();
		}
	}

	public Icon getIcon() {
		// Throws ClassCastException unless the model is Wrapped around a java.io.File.
		Wrapped w = (Wrapped)model;
		return fileView.getIcon((java.io.File)w.getWrapped());
	}
		
	public String getLabelString() {
		Wrapped w = (Wrapped)model;
		return fileView.getName((java.io.File)w.getWrapped());
	}
	
	public String getText() {
		throw new UnsupportedOperationException();
	}

	@Override
	public String getModelName() {
		try {
			// Directories report the folder model name; everything else, including a path that
			// does not exist, reports the file model name.
			return
				((java.io.File)((Wrapped)model).getWrapped()).isDirectory()
				? MODEL_DIRECTORY
				: MODEL_FILE
				;
		} catch (ClassCastException e) {
			return super.getModelName();
		}
	}
		
	public String getType() {
		throw new UnsupportedOperationException();
	}
		
	public boolean isRenameable() {
		try {
			return File.isRenameable((java.io.File)((Wrapped)model).getWrapped());
		} catch (ClassCastException e) {
			throw unsupported;
		}
	}
	
/*--------------------------+
 | Debugging                |
 +--------------------------*/
	
	static public final boolean DEBUG = true;
	static public final boolean VERBOSE = true;
	static public final boolean WARN = true;
	
	public void print(Object ... message) {
		// Each argument is rendered with Format.toString and joined with no separator, then
		// printed after the class name.
		StringBuffer s = new StringBuffer();
		for (Object o: message) s.append(Format.toString(o));
		System.out.println(getClass().getName() + ": " + s);
	}
	
	public void debug(Object ... message) {
		// DEBUG and WARN are compile-time constants, so they settle for the whole class whether
		// these messages print.
		if (DEBUG) {
			StringBuffer s = new StringBuffer();
			for (Object o: message) s.append(Format.toString(o));
			System.out.println(getClass().getName() + ": " + s);
		}
	}
	
	public void warn(Object ... message) {
		if (WARN) {
			StringBuffer s = new StringBuffer();
			for (Object o: message) s.append(Format.toString(o));
			System.out.println("WARNING: " + getClass().getName() + ": " + s);
		}
	}
    
}
