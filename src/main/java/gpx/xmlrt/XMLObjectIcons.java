package gpx.xmlrt;

import gpi.io.Factory;

import java.util.Hashtable;

import javax.swing.Icon;

import org.dom4j.Element;
import org.dom4j.Node;

/**
 * Manages the icons for the XML Runtime.
 *
 * @see XMLRuntime
 */
@Deprecated public class XMLObjectIcons {

    /**
     * Set to the FileIconFactory default on the first getIcon(String) call that finds it null.
     */
    public static Factory<? extends Icon, String> iconFactory = null;

    public static void setIconFactory(Factory<? extends Icon, String > fac, int accessType) { factories.put(accessType, fac); }
    public static Factory<? extends Icon, String> getIconFactory(int accessType) { return factories.get(accessType); }
    /**
     * Keyed by access type: 1 for element types, 2 for attributes, OPERATION_NODE for operations.
     * A missing key falls back to the main factory.
     */
    public static Hashtable<Integer, Factory<? extends Icon, String>> factories = new Hashtable<Integer, Factory<? extends Icon, String>>();
    
    /**
     * When false, list and layer elements get no composite icon and are looked up by name like any
     * other type.
     */
    public static boolean endorseCoreTypes = true;

    public static void setIconFactory(Factory<? extends Icon, String> factory) { iconFactory = factory; }

    public static void debug(String string) {}

    public static final String TYPE_LIST = "l";
    public static final String TYPE_LAYER = "k";
    public static final String AK_GENERIC = "g";

    /**
     * @return the icon for a specified type name and parameters.
     * Icon source for type t looks in main factory for an icon for t,
     * and looks for an icon for the parameters p. If both are found,
     * may return a MultiIcon, assembling the two icons.
     */
    public static Icon getIcon(String clientType) {

        if (clientType == null) return null;

        // The name and the parameters are looked up separately in the main factory.
        String typenm = AbstractXMLObject.extractTypeName(clientType);
        String paramt = AbstractXMLObject.extractTypeParams(clientType);
        debug("get icon in main factory for: " + typenm);
        debug("with params: " + paramt);
        if (iconFactory == null) iconFactory = gpf.awt.icon.FileIconFactory.getDefault();

        Icon t = null;
        // A NullPointerException from the factory counts as no icon for that part.
        try { t = iconFactory.instanciate(typenm); } catch (NullPointerException eNP) { }
        Icon p = null;
        try { p = iconFactory.instanciate(paramt); } catch (NullPointerException eNP) { }

        // Null only when neither part resolves. One part alone is returned as is, and both are
        // combined in a MultiIcon.
        if ((t == null) && (p == null)) return null;
        if (p == null) { return t; }
        if (t == null) { return p; }

        // --------
        return new gpf.awt.icon.MultiIcon(t, p);
    }

    /**
     * @return the icon for a specified type name and specified access type.
     */
    public static Icon getIcon(String clientType, int accessType) {
        try {
            // A missing factory for accessType throws NullPointerException. It falls back to the
            // main factory, the same as a null result.
            Icon icon = factories.get(accessType).instanciate(clientType);
            if (icon != null) return icon;
            else return getIcon(clientType);
        } catch (NullPointerException eNP) { return getIcon(clientType); }
    }

    public static Icon getIcon(Node node) {

        // Only element nodes get icons. Other node kinds return null so callers use their own
        // default.
        switch (node.getNodeType()) {

        case Node.ELEMENT_NODE: return getIcon((Element) node);

        }

        return null;
    }

    public static Icon getIcon(Element element) {

        Icon icon;
        String cType = element.getName();
        // Returns before the "tg" check below, so with core types off no "x" fading is applied.
        if (! endorseCoreTypes) return getIcon(cType, 1);
        if (cType.equals(TYPE_LIST)) {
            // List and layer icons are built from the type named in the "g" attribute.
            icon = getListIcon(element.attributeValue(AK_GENERIC, null));

        } else if (cType.equals(TYPE_LAYER)) {
            icon = getLayerIcon(element.attributeValue(AK_GENERIC, null));

        } else {
            icon = getIcon(cType, 1);
        }
        
        // render the disable tag
        String strTags = element.attributeValue("tg", null);
        // The "tg" attribute holds the tags. Tag "x" draws the icon through TransparentIcon with
        // factor 0.3.
        if (strTags == null) return icon;
        if (gpf.data.Tags.isSet(strTags, "x"))
        return new gpf.awt.icon.TransparentIcon(icon, 0.3F);
        else return icon;
    }

    /**
     * Core types for xml runtime - developper may query lists, layers instanciations icons, rather than type name and params directly
     */
    static Icon getIcon(String type, String params) {

        System.out.println("get icon for type:" + type + " - " + params);

        if (! endorseCoreTypes) return getIcon(type, 1);

        Icon icon;
        if (type.equals(TYPE_LIST)) {
            icon = getListIcon(params);

        } else if (type.equals(TYPE_LAYER)) {
            icon = getLayerIcon(params);

        } else {
            icon = getIcon(type, 1);
        }

        return icon;
    }

    public static Icon getListIcon(String f) {
        Icon genericIcon = getIcon(f);
        // When no icon exists for the named type, the name itself is drawn as text.
        if (genericIcon == null) genericIcon = new gpf.awt.icon.TextIcon(f);
        return new gpf.awt.icon.ListIcon(genericIcon);
    }

    public static Icon getLayerIcon(String f) {
        Icon genericIcon = getIcon(f);
        if (genericIcon == null) genericIcon = new gpf.awt.icon.TextIcon(f);
        return new gpf.awt.icon.LayerIcon(genericIcon);
    }
}
