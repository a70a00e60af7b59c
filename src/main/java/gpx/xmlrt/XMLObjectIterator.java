/*
 * Adapts an iterator over dom4j elements into one over XMLObjects, with XMLRuntime.wrap converting
 * each element.
 */
package gpx.xmlrt;

import gpf.traversal.WrappedIterator;

import java.util.Iterator;

import org.dom4j.Element;

/**
 * Iterator on XMLObjects, wrapping an iterator on elements.
 */
public class XMLObjectIterator
extends     WrappedIterator<Element, XMLObject> {

    public XMLObjectIterator(Iterator<Element> elements) { super(elements); }

    @Override public XMLObject wrap(Element element) {
       return XMLRuntime.wrap(element);
    }
}
