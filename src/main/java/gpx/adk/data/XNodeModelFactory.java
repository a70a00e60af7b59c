/*
 * Returns the node model for either a dom4j node or a file object: nodes are handed to the XML
 * factory, and everything else binds the shared FileNodeModel. That model is rebound on each
 * non-node call, so earlier results change with later ones.
 */
package gpx.adk.data;

import gpf.awt.data.JNodeModel;
import gpf.util.Format;

import gpi.io.Factory;

import org.dom4j.Node;

/**
 * Hybrid node (File and XML Node) model factory.
 */
public class XNodeModelFactory
implements Factory<JNodeModel, Object> {
	
/*--------------------------+
 | Factory implementation   |
 +--------------------------*/
    
    public JNodeModel instanciate(Object o) {
    	JNodeModel model = null;
    	try {
    		// A failed cast marks non-XML input; null passes it and reaches the XML factory, which
    		// reads its node type.
    		Node node = (Node)o;
    		model = xmlDelegate.instanciate(node);
    		return model;
    	} catch (ClassCastException e) {
    		fileNodeModel.setModel(o);
    		model = fileNodeModel;
    		return model;
    	}
    }

/*--------------------------+
 | JAbstractXMLModel models |
 +--------------------------*/
    
    protected FileNodeModel fileNodeModel = new FileNodeModel();
    protected XMLNodeModelFactory xmlDelegate = new XMLNodeModelFactory();
    
/*--------------------------+
 | Debugging                |
 +--------------------------*/
	
	static public final boolean DEBUG = true;
	static public final boolean VERBOSE = true;
	static public final boolean WARN = true;
	
	public void print(Object ... message) {
		StringBuffer s = new StringBuffer();
		for (Object o: message) s.append(Format.toString(o));
		System.out.println(getClass().getName() + ": " + s);
	}
	
	public void debug(Object ... message) {
		// Prints only while DEBUG is true, joining each argument's Format.toString after the class
		// name.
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
