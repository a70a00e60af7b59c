package gpf.awt.data;

import gpf.awt.basic.JTextEditor;
import gpf.util.Format;

import gpi.data.TextModel;
import gpi.io.Factory;

/*****************************************************************
 * Provider of general 
 * {@link gpf.awt.basic.JTextEditor}
 * using a {@link TextModel} factory.
 * 
 *****************************************************************
 * 
 * <p>
 * 
 * <strong>Note:</strong><br>
 * Only one editor is kept by the factory, and is reused for
 * all models provided. The editor must be closed before
 * a new model can be set on it.
 *
 *****************************************************************
 */

public class JTextEditorFactory
						implements Factory<JTextEditor, Object> {

	/**
	 * The single editor returned by every instanciate call.
	 */
	protected JTextEditor editor = new JTextEditor();
	protected Factory<TextModel,Object> modelFactory;
    
    public static final boolean DEBUG = true;
    public static final boolean VERBOSE= true;
    public static final boolean WARN = true;
    
    public JTextEditorFactory(
    		Factory<TextModel,Object> modelFactory) {
    	this.modelFactory = modelFactory;
    }
    
	/**
	 * Fails while the shared editor is still open. The argument goes unchanged to the model
	 * factory.
	 */
	public JTextEditor instanciate(Object arg) {
		if(! editor.isClosed()) throw
			new RuntimeException("shared editor is in use " +
					"- close the editor before " +
					"calling instanciate()");
		TextModel model = modelFactory.instanciate(arg);
		debug("model factory returns: ", model);
		editor.setModel(model);
		return editor;
	}


	/**
	 * Arguments are formatted with Format.toString, joined without separators and prefixed with
	 * the class name. The flag constants are not checked.
	 */
	public void print(Object... args) {
		StringBuffer sb = new StringBuffer();
		for(Object object: args) sb.append(Format.toString(object));
		System.out.println(this.getClass().getName() + ": " + sb);
	}


	public void debug(Object... args) {
		StringBuffer sb = new StringBuffer();
		for(Object object: args) sb.append(Format.toString(object));
		System.out.println(this.getClass().getName() + ": " + sb);
	}

	public void warn(Object... args) {
		StringBuffer sb = new StringBuffer();
		for(Object object: args) sb.append(Format.toString(object));
		System.out.println("WARNING: " + this.getClass().getName() + ": " + sb);
	}

}
