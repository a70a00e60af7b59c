/*
 * Renders XML-runtime elements in a JTree. Each element is wrapped through XMLRuntime.wrap. If the
 * object supplies its own tree cell renderer, that component is used and only its icon is adjusted
 * for tag x. Otherwise this renderer's own label gets the object's caption and an icon from the
 * same chain as the other renderers, ending at XMLTCR. The static getCaption and getIcon can be
 * used without a renderer instance.
 */
package gpx.xmlrt;

import gpf.awt.tree.AWTTreeCellRenderer;
import gpf.awt.tree.TreeCellRendererSource;

import gpx.adk.tree.XMLTCR;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * A Tree Cell Renderer for elements of the XML Runtime.
 */
@Deprecated public class XMLObjectTCR extends AWTTreeCellRenderer {


    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded,
                                                  boolean leaf, int rowIndex, boolean hasFocus) {
    // The value must be an Element. An element that wrap cannot handle is rejected with a
    // ClassCastException.
    Element element = (Element) value;
    XMLObject object = XMLRuntime.wrap(element);

    if (object == null) throw new ClassCastException("the provided argument is an org.dom4j.Element instance but underlying is a non XML-rt document instance");

    // The ClassCastException catch covers objects that are not TreeCellRendererSource and custom
    // components that are not a JLabel, so both fall back to default rendering.
    try {
        Component c = ((TreeCellRendererSource) object).getTreeCellRenderer().getTreeCellRendererComponent(tree, value, isSelected, expanded, leaf, rowIndex, hasFocus);
        JLabel label = (JLabel) c;
        label.setIcon(renderDisableTag(object, label.getIcon()));
        return c;
    } catch (ClassCastException ex) {
        // The superclass pass sets the selection and focus state before the caption, colour and
        // icon replace its text.
        super.getTreeCellRendererComponent(tree, value, isSelected, expanded, leaf, rowIndex, hasFocus);
        setText(getCaption((Element) value));
        setForeground(java.awt.Color.black);
        Icon icon = getIcon((org.dom4j.Node) value);
        setIcon(icon);
        return this;
    }
}

/**
 * Static version. Does not take into account custom renderer
 * @see XMLTCR
 */
public static String getCaption(Element element) { return XMLRuntime.wrap(element).toString(); }

/**
 * Static version.
 * Uses XMLObjectIcons.getIcon(Node).
 * @return XMLTCR.getIcon(node) when XMLObjectIcons.getIcon(Node) is null.
 */
public static Icon getIcon(Node node) {
    // A null from wrap fails on getIcon with a NullPointerException. That case and non-IconSource
    // objects fall back to XMLObjectIcons and then XMLTCR.
    try {
        XMLObject xMLObject = XMLRuntime.wrap((Element) node);
        return renderDisableTag(xMLObject, ((gpf.awt.icon.IconSource) xMLObject).getIcon());
    } catch (ClassCastException castException) {
        Icon icon = XMLObjectIcons.getIcon(node);
        if (icon == null) return XMLTCR.getIcon(node);
        else return icon;
    } catch (NullPointerException pointerException) {
            Icon icon = XMLObjectIcons.getIcon(node);
            if (icon == null) return XMLTCR.getIcon(node);
            else return icon;
    }
}

/**
 * Unlike the list and table versions, a null icon with tag x set is replaced by the shared icon
 * named "x" rather than wrapped.
 */
public static Icon renderDisableTag(XMLObject xMLObject, Icon icon) {
        try {
        if (! gpf.data.Tags.isSet(xMLObject, "x")) return icon;
        if (icon == null) {
            return gpf.awt.Utilities.getIcon("x");
        }
        return new gpf.awt.icon.TransparentIcon(icon, 0.3F);
        } catch (UnsupportedOperationException eue) { return icon; }
    }

}
