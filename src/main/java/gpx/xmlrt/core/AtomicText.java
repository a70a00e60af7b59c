/*
 * Holds a single text value for an XML object, either read from a dom4j element, which is
 * normalized so adjacent text nodes merge, or set from a string; text is always allowed.
 */
package gpx.xmlrt.core;

import gpf.util.Format2;

import gpx.xmlrt.AbstractXMLObject;

import org.dom4j.Element;

public class AtomicText 
  extends AbstractXMLObject
{
    public AtomicText(Element I_Element)
    {
        super(I_Element);
        I_Element.normalize();
    }

    public AtomicText(String I_String)
    {
        super();
        setText(I_String);
    }

    public String toString()
    {
        return Format2.and(getName(), ": ")+ getText();
    }

    public boolean hasText()
    {
        String Text = getText();
        if(Text == null) return(false);
        if(Text.length() == 0) return(false);
        return(true);
    }

    public boolean allowText() { return(true); }
}
