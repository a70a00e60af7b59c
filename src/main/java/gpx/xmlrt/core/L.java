/*
 * Presents an element's child elements as a sequence of XML objects, keeping only those whose
 * names match the type parameters; it falls back to those parameters as its label.
 */
package gpx.xmlrt.core;

import gpf.traversal.FilteredIterator;

import gpx.xml.ElementNameCriterion;
import gpx.xmlrt.AbstractXMLObject;
import gpx.xmlrt.XMLObject;
import gpx.xmlrt.XMLObjectIterator;

import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class L 
    extends AbstractXMLObject
    implements Iterable<XMLObject>
{
    public L(Element I_Element)
    {
        super(I_Element);
    }

    public L(String I_Name)
    {
        super(I_Name);
    }

    @Override
    public Iterator<XMLObject> iterator()
    {
        List            Elements = elements();

        Iterator                                Iterator1 = Elements.iterator();
        // Children are filtered by name against getTypeParameters(), then each survivor is wrapped
        // as an XMLObject by the outer iterator; a new chain is built on each call.
        ElementNameCriterion                    Criterion = new ElementNameCriterion(getTypeParameters());
        FilteredIterator                        Iterator2 = new FilteredIterator(Iterator1, Criterion);
        XMLObjectIterator                       Iterator3 = new XMLObjectIterator(Iterator2);

        Iterator                                RetVal = Iterator3;
        return(RetVal);
    }

    @Override
    public String toString()
    {
        String  RetVal = super.toString();
        // A null or empty inherited label is replaced by the type parameters.
        if(RetVal == null) RetVal = getTypeParameters();
        else
        {
            if(RetVal.length() == 0) RetVal = getTypeParameters();
        }
        return(RetVal);
    }
}
