package gpx.xmlrt;

import gpi.core.Nameable2;
import gpi.data.ReducedTagsModel;

import org.dom4j.Element;

/**
 * Wraps a dom4j element. getType is the element name in AbstractXMLObject.
 */
public interface XMLObject extends Nameable2<String>, ReducedTagsModel  {

	Element getData();

	// Attributes

	void setTypeParameters(String typeParams);
	
	String getValue();
	void setValue(String value);
	
	void setClientType(String type);
	String getClientType();
	
	void setText(String text);
	/* gets text of first text node */
	String getText();
	
	boolean isLeaf();

	/** creates a child from a type specification and adds it
	 * to this node */
	Object create(String name, String typeSpec);

	String getType();

	String[] getComponentTypes();

	/**
	 * Null at the root.
	 */
	public XMLObject parent();

	String[] getTagKeys();

	String[] getUserAttributes();
		
	String[] getUserOperations();	

}
