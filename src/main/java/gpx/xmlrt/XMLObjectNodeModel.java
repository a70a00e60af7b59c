/*
 * Adapts one XMLObject to the editor-facing node model. Attribute reads and writes go first
 * through reflection on the object's concrete class and fall back to the raw attributes of
 * getData(). Operations are public no-argument methods invoked by name. Icons for the node, its
 * attributes and its operations come from IconSource or from the XMLObjectIcons factories,
 * selected by access-type key. setModel must be called before anything else, since nearly every
 * method dereferences object or clss.
 */
package gpx.xmlrt;

import gpf.awt.Actions;
import gpf.awt.data.JAbstractNodeModel;
import gpf.util.Format;

import gpi.data.ElementModelDocumentation;
import gpi.data.TagsModel;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * A node model for the XML Runtime.
 *
 * @see XMLObjectNodeModel#getModel()
 */
public class XMLObjectNodeModel
extends JAbstractNodeModel
implements TagsModel, gpi.data.ElementModelDocumentation, gpf.awt.text.TextEditorSource
{

/**
 * Both fields are set together by setModel, so clss always matches the runtime class of object.
 */
protected XMLObject object; protected Class<? extends XMLObject> clss;
/**
 * Any failure, including an exception thrown inside the operation, is rethrown as a
 * RuntimeException with the original as cause. Because DEBUG is true, the stack trace is printed
 * first.
 */
public void applyOperation(String string) {
        try {
            clss.getMethod(string).invoke(object);
        } catch (Exception ex) {
            System.out.println("APPLY OPERATION FAILED"); if (DEBUG) ex.printStackTrace();
            throw new RuntimeException("operation [" + string + "] failed: " + ex.getMessage(), ex);
        }
}


/**
 * The creation event is fired only after the object has created the child, so listeners receive
 * the new instance.
 */
public Object create(String name, String typeSpec) {
    Object xmlObjNew = object.create(name, typeSpec);
    fireCreated(xmlObjNew);
    return xmlObjNew;
}


/**
 * For example, attribute "color" is looked up as setColor(String). If that method is missing or
 * throws, the value is written as a raw attribute instead.
 */
public void setAttributeValue(String attribute, String value) {
    try {
        String setterName = getSetterName(attribute);
        clss.getMethod(setterName, new Class[] {String.class}).invoke(object, new Object[] {value});
    } catch (Exception e) {
        object.getData().addAttribute(attribute, value);
    }
}

public void setContent(String content) { throw new UnsupportedOperationException(); }
public void setValue(String value) { object.setValue(value); }
public void setName(String value) { object.setName(value); }

// Bean Pattern, for generic core type

    public void setModel(XMLObject el) { this.object = el; this.clss = el.getClass(); }
    public void setTagValue(String string, String string1) {
        gpf.data.Tags.setTagValue(object, string, string1);
    }
    public void setText(String text) { object.setText(text); }
    public void setType(String value) { object.setClientType(value); }


// Queries

    public boolean allowAddAttribute() { return false; }
    /**
     * Objects that are not AbstractXMLObject show the key unchanged.
     */
    public String displayName(String string) {
        try { return ((AbstractXMLObject) object).displayName(string); }
        catch (ClassCastException e) { return string; }
    }
    public boolean isRenameable() { return object.isRenameable(); }
    public String[] getAttributeKeys() { return object.getUserAttributes(); }
    /**
     * Attribute icons come from the factory registered under access type 2, falling back to the
     * type-name lookup.
     */
    public Action getAttributeModel(String string) { return Actions.create(string, XMLObjectIcons.getIcon(string, 2), string); }
    /**
     * The getter is named exactly as the attribute, with no get prefix. A missing method, a
     * failure, or a result that is not a String falls back to the raw attribute, which gives null
     * when absent.
     */
    public String getAttributeValue(String string) {
        try {
            return (String) clss.getMethod(string).invoke(object);
        } catch (Exception ex) {
            return object.getData().attributeValue(string, null);
        }
    }
    public String[] getComponentTypes() { return object.getComponentTypes(); }
    public String getContent() { throw new UnsupportedOperationException(); }
    /**
     * Builds one Action per operation code, in order. Icons come from the factory keyed by
     * OPERATION_NODE when one is registered.
     */
    public Action[] getOperations() {

        String[] opCodes = object.getUserOperations();
        Action[] actions = new Action[opCodes.length];

        for (int i = 0; i < opCodes.length; i++) {
             String string = opCodes[i];
            actions[i] = Actions.create(string, XMLObjectIcons.getIcon(string, OPERATION_NODE), string);
        }

        return actions;
    }
    public String getName() { return object.getName(); }
    /**
     * For example, "name" becomes "setName". An empty string throws
     * StringIndexOutOfBoundsException at charAt(0).
     */
    public String getSetterName(String n) {
        char startChar = Character.toUpperCase(n.charAt(0));
        return "set" + startChar + n.substring(1);
    }
    /**
     * The icon comes from the object when it is an IconSource, otherwise from the access-type-1
     * factory by type.
     */
    public Action getModel() {
        String name = getName();
        String type = object.getType();
        Icon icon;
        try {
            icon = ((gpf.awt.icon.IconSource) object).getIcon();
        } catch (ClassCastException e) {
            icon = XMLObjectIcons.getIcon(type, 1);
        }
        return Actions.create(name, icon, name);
    }
    public String[] getTagKeys() { return object.getTagKeys(); }
    public String getTagValue(String key) {
        return gpf.data.Tags.getTagValue(object, key);
    }
    public String[] getTagValues(String string) { return object.getTagEnumeration(string); }
    public String getText() { return object.getText(); }
    public String getType() { return object.getClientType(); }
    public String getValue() { return object.getValue(); }

    public String toString() { return "XMLObjectNodeModel{" + object + "}"; }
    /**
     * The split type name and parameters go to the core-type lookup, so list and layer types get
     * composite icons.
     */
    public Action getComponentTypeModel(String componentType) {
        String typeName = AbstractXMLObject.extractTypeName(componentType);
        String typeParams = AbstractXMLObject.extractTypeParams(componentType);
        Icon icon = XMLObjectIcons.getIcon(typeName, typeParams);
        return Actions.create(displayName(componentType), icon, componentType);
    }

    /**
     * Each tip falls back to a plain word when the object does not document itself.
     */
    public String getNameTip() {
        try {
            return ((ElementModelDocumentation) object).getNameTip();
        } catch (ClassCastException e) { return "name"; }
    }
    public String getTypeTip() {
        try {
            return ((ElementModelDocumentation) object).getTypeTip();
        } catch (ClassCastException e) { return "type"; }
    }
    public String getValueTip() {
        try {
            return ((ElementModelDocumentation) object).getValueTip();
        } catch (ClassCastException e) { return "value"; }
    }

    /**
     * The text-editor calls work only when the wrapped object is a TextEditorSource; otherwise
     * they throw UnsupportedOperationException.
     */
    public void effectTextModel(JComponent tc) {
        if (this.object instanceof gpf.awt.text.TextEditorSource) {
            ((gpf.awt.text.TextEditorSource) this.object).effectTextModel(tc); return;
        } else throw new UnsupportedOperationException("TextEditorSource not supported by underlying XMLObject");
    }

    public JComponent getTextEditor() {
        if (this.object instanceof gpf.awt.text.TextEditorSource) {
            return ((gpf.awt.text.TextEditorSource) this.object).getTextEditor();
        } else throw new UnsupportedOperationException("TextEditorSource not supported by underlying XMLObject");
    }

    public void releaseTextEditor(JComponent comp) {
        if (this.object instanceof gpf.awt.text.TextEditorSource) {
            ((gpf.awt.text.TextEditorSource) this.object).releaseTextEditor(comp); return;
        } else throw new UnsupportedOperationException("TextEditorSource not supported by underlying XMLObject");
    }

    /**
     * The key into XMLObjectIcons' factory table for operation icons.
     */
    public static final int OPERATION_NODE = 17248;
    public static final String TAG_SEPARATOR = " ";
    public static final String EMPTY = "";
    /**
     * With DEBUG and WARN true, debug and warn always print.
     */
    public static final boolean DEBUG = true, VERBOSE = true, WARN = true;

/**
 * Arguments are joined without separators after Format.toString, then prefixed with the class
 * name.
 */
public void print(Object... objects) {
    StringBuffer buffer = new StringBuffer();
    for (Object object : objects) buffer.append(Format.toString(object));
    System.out.println(getClass().getName() + ": " + buffer);
}
public void debug(Object... objects) {
    if (! DEBUG) return;
    StringBuffer buffer = new StringBuffer();
    for (Object object : objects) buffer.append(Format.toString(object));
    System.out.println(getClass().getName() + ": " + buffer);
}
public void warn(Object... objects) {
    if (! WARN) return;
    StringBuffer buffer = new StringBuffer();
    for (Object object : objects) buffer.append(Format.toString(object));
    System.out.println("WARNING: " + getClass().getName() + ": " + buffer);
}

}
