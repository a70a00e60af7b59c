/*
 * Renders dom4j elements of the XML runtime in JList cells, as the list counterpart of the table
 * renderer. Strings show as plain text. Wrapped elements show their toString caption and an icon
 * taken from the object itself, then from XMLObjectIcons, then from the superclass.
 */
package gpx.xmlrt;

import gpx.adk.list.XMLLCR;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JList;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * List Cell Renderer for an XMLRuntime configurable list.
 */
@Deprecated public class XMLObjectLCR extends XMLLCR {

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

        // string are rendered only with default text. good for editor... The superclass pass with
        // null sets the cell's colours and clears the icon first.
        if (value instanceof String)
        { super.getListCellRendererComponent(list, null, index, isSelected, cellHasFocus); setText((String) value); return this; }

            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            // Unlike the table renderer, a null value keeps whatever icon the superclass pass set.
            if (value == null) return this;

            setText(getCaption((Element) value));
            setIcon(getIcon((Node) value));

            return this;
    }

    public String getCaption(Element element) {
            XMLObject xmlobject = XMLRuntime.wrap(element);

            if (xmlobject == null) return super.getCaption(element);

            // Black overrides the foreground that the superclass pass set, on selected rows too.
            // Unwrapped elements keep the superclass colour.
            setForeground(Color.black);

            return xmlobject.toString();
    }

   /**
    * ClassCastException covers non-element nodes and objects that are not IconSource.
    * NullPointerException covers elements that wrap returns as null.
    */
   public Icon getIcon(Node node) {

        // Unwrap the XMLObject?
        try {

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

    /**
     * A tag lookup that throws UnsupportedOperationException leaves the icon unchanged.
     */
    public Icon renderDisableTag(XMLObject xMLObject, Icon icon) {
        
        try {
        if (! gpf.data.Tags.isSet(xMLObject, "x")) return icon;
        return new gpf.awt.icon.TransparentIcon(icon, 0.3F);
        } catch (UnsupportedOperationException uoe) { return icon; }
    }

}
