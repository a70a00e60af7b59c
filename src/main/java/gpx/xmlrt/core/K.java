/*
 * Wraps an element whose g attribute names a layer type; when it is non-empty, a new detached
 * element of that name is created and wrapped by XMLRuntime, and component types are taken from
 * that wrapper.
 */
package gpx.xmlrt.core;

import gpx.xmlrt.AbstractXMLObject;
import gpx.xmlrt.XMLObject;
import gpx.xmlrt.XMLRuntime;

import org.dom4j.Element;
import org.dom4j.tree.DefaultElement;

public class K 
    extends AbstractXMLObject
{
    public XMLObject    delegate; 
    public Element      data2;

    public K(Element I_Element)
    {
        super(I_Element);
        String  LayerType = getLayerType();
        if(LayerType == null) return;
        if(LayerType.equals("") == true) return;
        data2    = new DefaultElement(LayerType);
        delegate = XMLRuntime.wrap(data2);
    }

    public K(String I_Name)
    {
        super(I_Name);
        String  LayerType = getLayerType();
        if(LayerType == null) return;
        if(LayerType.equals("") == true) return;
        data2    = new DefaultElement(LayerType);
        delegate = XMLRuntime.wrap(data2);
    }

    @Override
    public String[] getComponentTypes()
    {
        if(delegate != null) return(delegate.getComponentTypes());
        // Without a layer type there is no delegate, so no component types are offered.
        return(new String[0]);
    }

    public String getLayerType()
    {
        return(attributeValue("g"));
    }
}
