/*
 * Represents a text node that can nest further nodes of the TYPE_DOCLET element name, and renders
 * that tree as HTML or as a short label. export walks the doclet children recursively, writing
 * each name and text escaped through HTML.textToHTML, with names of nested nodes turned into
 * headers one level deeper per generation. toString gives a one-line label, and getIcon lazily
 * builds a DocletIcon for this node.
 */
package gpx.xmlrt.core;

import gpf.awt.icon.IconSource;
import gpf.util.Format2;

import gpx.html.HTML;
import gpx.xmlrt.XMLObject;
import gpx.xmlrt.core.awt.DocletIcon;

import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import org.dom4j.Element;

public class I 
    extends AtomicText
    implements IconSource
{
    protected static final String[] COMPONENT_TYPES = { Constants.TYPE_DOCLET, "task" };

    protected Icon icon;
    
    public I(Element I_Element)
    {
        super(I_Element);
        I_Element.normalize();
    }

    public I(String I_Name)
    {
        super("");
        setName(I_Name);
    }

    /**
     * Counts elements named TYPE_DOCLET in the whole subtree, including I_Element itself; e.g. an
     * i element with two i children, one holding another i, gives 4.
     */
    public static int docletCount(Element I_Element)
    {
        int         RetVal = 0;
        if(I_Element.getName().equals(Constants.TYPE_DOCLET) == true) RetVal++;

        Iterator    Iterator = I_Element.elementIterator();
        while(Iterator.hasNext() == true)
        {
            Element Elem = (Element)Iterator.next();
            RetVal += docletCount(Elem);
        }
        return(RetVal);
    }

    @Override
    public Icon getIcon()
    {
        // Built once and cached in the field, so later calls return the same icon.
        if(icon == null) 
        {
            DocletIcon docletIcon = new DocletIcon(this);
            icon = docletIcon;
        }
        return(icon);
    }


    /**
     * Top-level export: this node's name and text are written as plain lines without a header, and
     * its doclet children start at header level 1.
     */
    public void export(StringBuilder I_StringBuilder, int I_Indent)
    {
        List    Children = selectChildren(Constants.TYPE_DOCLET);
        if(Children.isEmpty() == true)
        {
            String  Name = getName();
            if( (Name != null           ) &&
                (Name.length() != 0     ) )
            {
                Format2.appendln(HTML.textToHTML(Name), I_StringBuilder, I_Indent);
            }

            String  Text = getText();
            if( (Text != null           ) &&
                (Text.length() != 0     ) )
            {
                Format2.appendtln(HTML.textToHTML(getText()), I_StringBuilder, I_Indent);
            }
        }
        else
        {
            String  Name = getName();
            if( (Name != null           ) &&
                (Name.length() != 0     ) )
            {
                Format2.appendln(HTML.textToHTML(Name), I_StringBuilder, I_Indent);
            }

            String  Text = getText();
            if( (Text != null           ) &&
                (Text.length() != 0     ) )
            {
                Format2.appendtln(HTML.textToHTML(Text), I_StringBuilder, I_Indent);
            }

            for(XMLObject Child : (List<XMLObject>)Children)
            {
                // Each child selected by TYPE_DOCLET is cast to I, so those children must wrap as
                // I.
                I Doclet = (I)Child;
                Doclet.export(I_StringBuilder, I_Indent, 1);
            }
        }
    }

    /**
     * Writes the name as a header of I_Level, then the text, then recurses into doclet children at
     * I_Level + 1, so depth in the tree sets the header level.
     */
    public void export(StringBuilder I_StringBuilder, int I_Indent, int I_Level)
    {
        String  Name = getName();
        if( (Name != null           ) &&
            (Name.length() != 0     ) )
        {
            Format2.appendln(HTML.header(HTML.textToHTML(Name), I_Level), I_StringBuilder, I_Indent);
        }

        String  Text = getText();
        if( (Text != null           ) &&
            (Text.length() != 0     ) )
        {
            Format2.appendtln(HTML.textToHTML(Text), I_StringBuilder, I_Indent);
        }

        List    Children = selectChildren(Constants.TYPE_DOCLET);
        for(XMLObject Child : (List<XMLObject>)Children)
        {
            I Doclet = (I)Child;
            Doclet.export(I_StringBuilder, I_Indent, (I_Level + 1));
        }
    }

    @Override
    public String getNameTip()
    {
        return("short description");
    }

    @Override
    public String toString()
    {
        String  RetVal = null;
        String  Name   = getName();

        if(Name != null) 
        {
            String TrimmedName = Name.trim();
            if(TrimmedName.length() != 0) RetVal = TrimmedName;
        }

        // With a blank name, the text is cut at its first ';', '.' or newline: "Build; test" gives
        // "Build; ...", "Run. Then" gives "Run.", and "a\nb" gives "a..."; text without these is
        // returned whole.
        if(RetVal == null) 
        {
            RetVal = getText();
            int Length = RetVal.length();

            for(int Index = 0; Index < Length; Index++) 
            {
                char C = RetVal.charAt(Index);
                if(C == ';') 
                {
                    return(RetVal.substring(0, Index + 1) + " ...");
                } 
                else if(C == '.') 
                {
                    return(RetVal.substring(0, Index + 1));
                } 
                else if(C == '\n') 
                {
                    return(RetVal.substring(0, Index) + "...");
                }
            }
        }
        return(RetVal);
    }

    @Override
    public String[] getComponentTypes()
    {
        return(COMPONENT_TYPES);
    }
}
