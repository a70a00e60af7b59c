/*
 * Holds a path as plain text; its name is fixed to TYPE_PATH whatever the element says, and it
 * cannot be renamed, so only the text is edited.
 */
package gpx.xmlrt.core;

import org.dom4j.Element;

public class Path 
    extends AtomicText
{
    public Path(Element I_Element)
    {
        super(I_Element);
    }

    public Path(String I_String)
    {
        super(I_String);
    }

    @Override
    public String getName()
    {
        return(Constants.TYPE_PATH);
    }

    @Override
    public String getNameTip()
    {
        return("[unused - type path in box below]");
    }

    @Override
    public boolean isRenameable()
    {
        return(false);
    }
}
