/*
 * Adapts a dom4j element to the node-model interface, chiefly so editors can add children. create
 * turns a type name into a new child element, attribute or text node, attaches it to the element
 * and notifies listeners. Icons come from XMLIcons, both for the element and for each offered
 * child type, and componentTypes lists the three kinds offered, built once when the class loads.
 * Content, value, text, type and attribute queries throw UnsupportedOperationException.
 */
package gpx.adk.data;

import gpf.awt.Actions;
import gpf.awt.data.JAbstractNodeModel;
import gpf.util.Format;

import gpx.xml.XML;
import gpx.xml.XMLIcons;
import gpx.xmlrt.XMLRuntime;

import javax.swing.Action;
import javax.swing.Icon;

import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.tree.DefaultAttribute;
import org.dom4j.tree.DefaultText;

/**
 * JAbstractNodeModel implementation for XML element.
 */
public class XMLElementModel 
extends JAbstractNodeModel {
    public XMLElementModel() {
    }

	public void setName(String name) {
		model.setName(name);
	}
    
    /** Return new child node. */
    public Object create(String name, String type) {
    	// The child is built and attached before listeners are told; if building throws, no event
    	// fires.
    	Object o = createImp(name, type);
    	fireCreated(o);
    	return o;
    }
    
    public Object createImp(String name, String type) {
    	// Enum valueOf needs the exact constant name, so any other string throws
    	// IllegalArgumentException before a node is made, and null throws NullPointerException.
    	switch(XML.Type.valueOf(type))
    	{
    	case ELEMENT: return createElement(name);
    	case ATTRIBUTE: return createAttribute(name);
    	case TEXT: return createText(name);
    	default:
    		throw new IllegalArgumentException(
    			"cannot create from XML Element: " + type
    			);
    	}
    }
    
    public Object createAttribute(String name) {
    	// XML.parseAttribute splits the string; its first entry becomes the attribute name and its
    	// second the value.
    	String[] as = XML.parseAttribute(name);
    	DefaultAttribute a = new DefaultAttribute(as[0], as[1]);
    	model.add(a);
    	return a;
    }
    
    /** Create XML element. */
    public Object createElement(String name) {
    	try {
    		// The data element of the XMLRuntime object is attached; any exception on this path,
    		// whatever its cause, leads to the plain element below.
    		Element e = XMLRuntime.create(name, "unknown").getData();
    		model.add((Node)e);
    		return e;
    	} catch (Exception e) {
    		// fall back to a plain element
    		return model.addElement(name);
    	}
    }
    
    /** Create text node. */
    public Object createText(String content) {
    	// The argument is the text itself, not a name, so createText("hello") appends a text node
    	// reading hello.
    	DefaultText t = new DefaultText(content);
    	model.add(t);
    	return t;
    }
	
	public void setAttributeValue(String key, String value) {
		throw new UnsupportedOperationException();
	}
	
	public void setContent(String content) {
		throw new UnsupportedOperationException();
	}
	
	public void setModel(Object model) {
		this.model = (Element)model;
	}
	
	public void setValue(String value) {
		throw new UnsupportedOperationException();
	}
	
	public void setText(String text) {
		throw new UnsupportedOperationException();
	}
	
	public void setType(String type) {
		throw new UnsupportedOperationException();
	}
	
	public boolean allowAddAttribute() {
		return false;
	}
	
	public String getName() {
		return model.getName();
	}
	
	public String getContent() {
		throw new UnsupportedOperationException();
	}

	public String[] getAttributeKeys() {
		throw new UnsupportedOperationException();
	}
	
	public Action getAttributeModel(String key) {
		throw new UnsupportedOperationException();
	}
	
	public String getAttributeValue(String key) {
		throw new UnsupportedOperationException();
	}
	
	public Action getComponentTypeModel(String key) {
		// The key is lowercased for both icon lookup and label, e.g. "ELEMENT" becomes "element";
		// without a matching icon the action shows only text.
		String s = key.toLowerCase();
		Icon icon = XMLIcons.get(s);
		if (icon == null) return Actions.create(s);
		return Actions.create(s, icon);
	}
	
	public String[] getComponentTypes() {
		return componentTypes;
	}
	
    public Action getModel() {
		return Actions.create(XMLIcons.get(model));
    }
    
    public Action[] getOperations() {
    	throw new UnsupportedOperationException();
    }
    
	public String getValue() {
		throw new UnsupportedOperationException();
	}
	
	public String getText() {
		throw new UnsupportedOperationException();
	}

	public boolean isRenameable() {
		// Every element reports renameable, and setName renames the element itself.
		return true;
	}
	
	public String toString() {
		return "XMLElementModel[" + model + "]";
	}
	
	public String getType() {
		throw new UnsupportedOperationException();
	}
	
/*--------------------------+
 | Initialise               |
 +--------------------------*/
	
	/** Set different sort of children that can be allocated. */
	static public String[] componentTypes;
	
	static {
		initialise();
	}
	
	/**
	 * Public so the list can be rebuilt; the static block calls it once at class load.
	 */
	public static void initialise() {
		componentTypes = new String[] {
			XML.Type.ELEMENT.toString(),
			XML.Type.ATTRIBUTE.toString(),
			XML.Type.TEXT.toString()
			};
	}
	
/*--------------------------+
 | Attributes               |
 +--------------------------*/
	
	protected Element model;
	
/*--------------------------+
 | Debugging                |
 +--------------------------*/
	
	static public final boolean DEBUG = true;
	static public final boolean VERBOSE = true;
	static public final boolean WARN = true;
	
	public void print(Object ... message) {
		// Joins Format.toString of each argument with no separator and prints it after the class
		// name.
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
