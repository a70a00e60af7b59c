package gpf.awt.data;

import gpf.util.Format;

import gpi.io.Factory;

/**
 * Hands out one shared editor, rebinding it to a new model on each call.
 */
public class JNodeEditorFactory
implements Factory<JNodeEditor, Object>  {
	protected JNodeEditor editor = new JNodeEditor ();
	public JNodeEditor getEditor () { return editor; }
	public void setEditor (JNodeEditor value) { editor = value; }

	/**
	 * Compile-time constants set to true, so debug and warn output is always printed.
	 */
	public static final boolean DEBUG = true;
	public static final boolean VERBOSE = true;
	public static final boolean WARN = true;

  public Factory<JNodeModel, Object> modelFactory;

  public JNodeEditorFactory (Factory<JNodeModel, Object> factory) {
    modelFactory = factory;
  }

  public JNodeEditor instanciate (Object context) {
    // The shared editor must be closed before it is rebound, otherwise a RuntimeException is
    // thrown.
    if (! editor.isClosed ()) {
      throw new RuntimeException (
        "shared editor is in use - close the editor before " +
        "calling instanciate()");
    }

    JNodeModel model = modelFactory.instanciate (context);
    debug ("model factory returns: ", model);
    debug ("editor is: " + editor);
    editor.setModel (model);
    return editor;
  }

	/**
	 * Prints a message to System.out.
	 * Concatenates the message after converting to string using Format.
	 */
	public void print (Object... message) {
		// Prints regardless of DEBUG, VERBOSE and WARN.
		StringBuffer sb = new StringBuffer ();
		for (Object m : message) {
			sb.append (Format.toString (m));
		}
		System.out.println (getClass ().getName () + ": " + sb);
	}

	/**
	 * Prints a message if DEBUG == true.
	 * Concatenates the message after converting to string using Format.
	 */
	public void debug (Object... message) {
		if (! DEBUG) return;
		StringBuffer sb = new StringBuffer ();
		for (Object m : message) {
			sb.append (Format.toString (m));
		}
		System.out.println (getClass ().getName () + ": " + sb);
	}

	/**
	 * Prints a warning if {@link #WARN} == true.
	 * Concatenates the message after converting to string using Format.
	 */
	public void warn (Object... message) {
		if (! WARN) return;
		StringBuffer sb = new StringBuffer ();
		for (Object m : message) {
			sb.append (Format.toString (m));
		}
		System.out.println ("WARNING: " + getClass ().getName () + ": " + sb);
	}
}
