package x.oo;

import gpx.xmlrt.AbstractXMLObject;

/**
 * Helpers on components.
 */
public class Components {

    /**
     * A component is in use unless it or an enclosing object carries the invalidate tag under the
     * use key.
     */
    public static boolean use(AbstractXMLObject component) {
        return !Constants.TAG_INVALIDATE.equals(component.getInheritedTagValue(Constants.TK_USE));
    }
}
