/*
 * Adapts one dom4j attribute to the node-model interface: its name and value can be read and
 * written, and its icon becomes the node's action. Requests about children, content, attributes,
 * text or type throw UnsupportedOperationException. The only state is the attribute last passed to
 * setModel, so one instance can be rebound to each attribute in turn.
 */
package gpx.adk.data;

import gpf.awt.Actions;
import gpf.awt.data.JAbstractNodeModel;
import gpf.util.Format;

import gpx.xml.XMLIcons;

import javax.swing.Action;

import org.dom4j.Attribute;

/**
 * XML Attribute Node Model.
 */
public class XMLAttributeModel
extends JAbstractNodeModel {
	public void setName(String key) {
		// Changes the name directly on the wrapped dom4j attribute.
		model.setName(key);
	}
    
    public Object createChild(String name) {
    	throw new UnsupportedOperationException(
    		"XML attributes cannot have children"
    		);
    }
	
	public void setContent(String content) {
		throw new UnsupportedOperationException(
			"XML attributes don't have content"
			);
	}

	public void setAttributeValue(String key, String value) {
		throw new UnsupportedOperationException(
    		"XML attributes don't have attributes"
    		);
	}
	
	public void setValue(String value) {
		model.setValue(value);
	}

	public void setModel(Object model) {
		// The cast makes a non-attribute fail here with ClassCastException rather than later in a
		// getter.
		this.model = (Attribute)model;
	}
	
	@Override
	public String toString() {
		// Embeds the wrapped attribute's own string form, showing which attribute a rebound
		// instance currently holds.
		return "XMLAttributeModel[" + model + "]";
	}
    
    public Object create(String name, String type) {
    	throw new UnsupportedOperationException(
    		"no object can be created from XML attribute"
    		);
    }
	
	public void setText(String text) {
		throw new UnsupportedOperationException();
	}
	
	public void setType(String type) {
		throw new UnsupportedOperationException();
	}
	
	public String getName() {
		return model.getName();
	}
	
	public String getContent() {
		throw new UnsupportedOperationException(
			"XML attributes don't have content"
			);
	}

	public boolean allowAddAttribute() {
		return false;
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
		throw new UnsupportedOperationException();
	}
	
	public String[] getComponentTypes() {
		throw new UnsupportedOperationException();
	}
	
    public Action getModel() {
		// The action carries only the icon that XMLIcons chooses for this attribute.
		return Actions.create(XMLIcons.get(model));
    }
	
    public Action[] getOperations() {
		throw new UnsupportedOperationException(
			"XMLAttribute model doesn't support attribute operations"
			);
    }
	
	public String getValue() {
		return model.getValue();
	}

	public boolean isRenameable() {
		// Reports false for every attribute.
		return false;
	}
	
	public String getText() {
		throw new UnsupportedOperationException();
	}

	public String getType() {
		throw new UnsupportedOperationException();
	}

/*--------------------------+
 | ATTRIBUTES               |
 +--------------------------*/
	
	protected Attribute model;
	
/*--------------------------+
 | Debugging                |
 +--------------------------*/
	
	static public final boolean DEBUG = true;
	static public final boolean VERBOSE = true;
	static public final boolean WARN = true;
	
	public void print(Object ... message) {
		// Arguments are joined via Format.toString with no separator; print ignores the DEBUG and
		// WARN flags.
		StringBuffer s = new StringBuffer();
		for (Object o: message) s.append(Format.toString(o));
		System.out.println(getClass().getName() + ": " + s);
	}
	
	public void debug(Object ... message) {
		// DEBUG is a true constant, so debug output prints on every call.
		if (DEBUG) {
			StringBuffer s = new StringBuffer();
			for (Object o: message) s.append(Format.toString(o));
			System.out.println(getClass().getName() + ": " + s);
		}
	}
	
	public void warn(Object ... message) {
		// Same output as print, prefixed with WARNING and gated by the WARN constant.
		if (WARN) {
			StringBuffer s = new StringBuffer();
			for (Object o: message) s.append(Format.toString(o));
			System.out.println("WARNING: " + getClass().getName() + ": " + s);
		}
	}
	
}
