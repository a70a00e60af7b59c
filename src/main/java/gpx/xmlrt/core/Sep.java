/*
 * Acts as a separator entry in a tree: always a leaf, displayed by its name, and drawn by one
 * SeparatorTreeCellRenderer shared by every instance.
 */
package gpx.xmlrt.core;

import gpf.awt.tree.TreeCellRendererSource;

import gpx.xmlrt.AbstractXMLObject;
import gpx.xmlrt.core.awt.SeparatorTreeCellRenderer;

import javax.swing.tree.TreeCellRenderer;

import org.dom4j.Element;

public class Sep 
    extends AbstractXMLObject
    implements TreeCellRendererSource
{
    protected static final TreeCellRenderer renderer = new SeparatorTreeCellRenderer();
    public Sep(String I_Comment)
    {
        // Empty text is passed up and the comment is stored as the name, which toString returns.
        super("");
        setName(I_Comment);
    }

    public Sep(Element I_Element)
    {
        super(I_Element);
        I_Element.normalize();
    }


    @Override
    public TreeCellRenderer getTreeCellRenderer()
    {
        return(renderer);
    }

    @Override
    public boolean isLeaf()
    {
        return(true);
    }

    @Override
    public String toString()
    {
        String  RetVal = getName();
        return(RetVal);
    }
}
