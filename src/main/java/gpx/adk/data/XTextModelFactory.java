/*
 * Binds a dom4j text node to one shared XMLTextModel and returns it, so every call returns the
 * same instance pointing at the latest node.
 */
package gpx.adk.data;

import gpf.util.Format;

import gpi.data.TextModel;
import gpi.io.Factory;

import org.dom4j.Text;

/**
 * XML Text model factory.
 */
public class XTextModelFactory
implements Factory<TextModel, Object> {

/*--------------------------+
 | Factory implementation   |
 +--------------------------*/
    
    /** Return text model for node. */
    public TextModel instanciate(Object o) {
		// Non-text input fails this cast with ClassCastException before the shared model is
		// touched.
		Text node = (Text)o;
		textModel.setModel(node);
		return textModel;
    }
		
/*--------------------------+
 | Fields                   |
 +--------------------------*/
    
    protected XMLTextModel textModel = new XMLTextModel();
	
/*--------------------------+
 | Debugging                |
 +--------------------------*/
	
	static public final boolean DEBUG = true;
	static public final boolean VERBOSE = true;
	static public final boolean WARN = true;
	
	/**
	 * Arguments are joined via Format.toString with no separator and printed after the class name;
	 * debug and warn do the same only while their flags are true, warn adding a WARNING prefix.
	 */
	public void print(Object ... message) {
		StringBuffer s = new StringBuffer();
		for (Object o: message) s.append(Format.toString(o));
		System.out.println(getClass().getName() + ": " + s);
	}
	
	public void debug(Object ... message) {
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
