/*
 * Renders dom4j elements of the XML runtime in JTable cells. A String value is shown as plain
 * text. An element is wrapped through XMLRuntime.wrap: its caption is the wrapped object's
 * toString, and its icon comes from the object itself when it is an IconSource, else from
 * XMLObjectIcons, else from the superclass. When tag x is set on the wrapped object, the icon is
 * wrapped in a TransparentIcon.
 */
package gpx.xmlrt;

import gpx.adk.table.XMLBCR;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * Table cell renderer for nodes of XML Runtime.
 */
@Deprecated public class XMLObjectBCR extends XMLBCR {

    /**
     * The value must be a String, null or an Element; any other type fails the cast to Element
     * with a ClassCastException.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // string are rendered only with default text. good for editor... The superclass pass with
        // null sets the cell's colours and clears the icon first.
        if (value instanceof String)
            { super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column); setText((String) value); return this; }

        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // Null gets the superclass colours but no icon.
            if (value == null) { setIcon(null); return this; }

            setText(getCaption((Element) value));
            setIcon(getIcon((Node) value));

            return this;
     }


     public String getCaption(Element element) {
        XMLObject xmlobject = XMLRuntime.wrap(element);

        // Elements the runtime cannot wrap keep the superclass caption and the colour set by the
        // superclass pass.
        if (xmlobject == null) return super.getCaption(element);

        setForeground(Color.black);

        return xmlobject.toString();
     }

    public Icon getIcon(Node node) {

        // Unwrap the XMLObject?
        try {

            // A null from wrap passes the IconSource cast and then fails on getIcon with a
            // NullPointerException, so both catch blocks fall back to type-based icons.
            XMLObject xMLObject = XMLRuntime.wrap((Element) node);
            return renderDisableTag(xMLObject, ((gpf.awt.icon.IconSource) xMLObject).getIcon());

        } catch (ClassCastException castException) {

            // build by types?
            Icon icon = XMLObjectIcons.getIcon(node);
            if (icon == null) return super.getIcon(node);
            else return icon;

        } catch (NullPointerException pointerException) {

                Icon icon = XMLObjectIcons.getIcon(node);
                if (icon == null) return super.getIcon(node);
                else return icon;
        }
    }


    public Icon renderDisableTag(XMLObject xMLObject, Icon icon) {
        
        try {
        // A tag lookup that throws UnsupportedOperationException leaves the icon unchanged.
        if (! gpf.data.Tags.isSet(xMLObject, "x")) return icon;
        return new gpf.awt.icon.TransparentIcon(icon, 0.3F);
        } catch (UnsupportedOperationException eue) { return icon; }
    }

}
