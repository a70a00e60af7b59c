/*
 * Adapts XMLPersistent items to CoDec2 by handing each dom4j element to the item's own load or
 * save method.
 */
package gpx.xml;

import gpi.io.CoDec2;

import org.dom4j.Element;

public class XMLCoDec2 implements CoDec2<XMLPersistent, Element> {
    /** Loads the item from an XML element */
    public void load (final XMLPersistent anItem, Element anElement) {
        anItem.load (anElement);
    }

    public void            encode (XMLPersistent anItem, Element anElement) { anItem.save (anElement); }
}
