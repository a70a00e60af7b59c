package x.ide.matchtool;

import gpx.adk.workspace.PathToTreeNode;
import gpx.util.Utilities;

import org.dom4j.Element;

/**
 * return nodes using a PathToTreeNode that resolves document pool instance.
 * 
 */
public class DefaultMatchScope implements MatchScope
{
	protected PathToTreeNode resolver = new PathToTreeNode(Utilities.getDocumentPool());

	public Element resolve(String path)
	{
		try
		{
			// Returns null when the path maps to something other than an Element;
			// MatchModel.setTarget(String) turns that null into a NullPointerException.
			return (Element) resolver.mapForward(path);
		}
		catch (ClassCastException x)
		{
			return null;
		}
	}
}
