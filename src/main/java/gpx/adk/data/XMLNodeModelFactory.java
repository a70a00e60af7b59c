/*
 * Chooses the node model for a dom4j node: attributes get the attribute model, and elements get
 * either an XML object model when XMLRuntime can wrap them or the plain element model. Other node
 * kinds get null. The factory holds one instance of each model and rebinds it on every call, so a
 * model returned earlier is repointed by a later call for the same kind.
 */
package gpx.adk.data;

import gpf.awt.data.JNodeModel;
import gpf.util.Format;

import gpi.io.Factory;

import gpx.xmlrt.XMLObject;
import gpx.xmlrt.XMLObjectNodeModel;
import gpx.xmlrt.XMLRuntime;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * JNodeModel factory.
 */
public class XMLNodeModelFactory
implements Factory<JNodeModel, Object> {
/*--------------------------+
 | Factory implementation   |
 +--------------------------*/
    
    public JNodeModel instanciate(Object o) {
    	// Anything that is not a dom4j Node fails this cast with ClassCastException.
    	Node node = (Node)o;
    	switch (node.getNodeType()) {
    	case Node.ATTRIBUTE_NODE:
    		if (DEBUG) debug("assign and return attribute model");
    		attributeModel.setModel(o);
    		return attributeModel;
    	case Node.ELEMENT_NODE:
    		return instanciateElement((Element)node);
		default:
			return null;
    	}
    }
    
    public JNodeModel instanciateElement(Element o) {
		if (DEBUG) debug("instanciate model for Element:", o);
    	// A null wrap means the element has no runtime object, so the generic element model is
    	// used.
    	XMLObject object = XMLRuntime.wrap(o);
		JNodeModel result;
		if (object == null) {
			if (DEBUG) debug("assign and return element model");
			elementModel.setModel(o);
			result = elementModel;
			if (DEBUG) debug("return: ", result);
		}
		else {
			if (DEBUG) debug("use xml object model: " + object);
			xmlObjectModel.setModel(object);
			result = xmlObjectModel;
		}
		return result;
    }
		
/*--------------------------+
 | JAbstractXMLModel models |
 +--------------------------*/
    
    protected XMLElementModel elementModel = new XMLElementModel();
    protected XMLAttributeModel attributeModel = new XMLAttributeModel();
    protected XMLObjectNodeModel xmlObjectModel = new XMLObjectNodeModel();
    	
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
		// Prints only while DEBUG is true, joining arguments via Format.toString after the class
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
