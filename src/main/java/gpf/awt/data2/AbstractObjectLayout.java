/*
 * Keeps a map from region name to component that the LayoutManager add and remove callbacks fill
 * and drain. getDimensions reads it back as seven sizes in a fixed slot order for subclasses to
 * lay out. A QualifiedSize decides which size each component reports. The backing Hashtable
 * rejects null names or components with a NullPointerException.
 */
package gpf.awt.data2;

import gpf.awt.QualifiedSize;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Map;

/**
 * provides methods for ObjectLayout
 */
public abstract class AbstractObjectLayout implements ObjectLayout
{
	// -----------------------------------------------------------------------
	// layout components
	// -----------------------------------------------------------------------
	
	protected Map<String, Component> map = new Hashtable<String, Component>();

	public void addLayoutComponent(String s, Component c)
	{
		map.put(s, c);
	}

	public void removeLayoutComponent(Component c)
	{
		String name = null;

		// Matches by identity, not equals, and a component that is not in the map leaves it
		// unchanged. Removal waits until after the loop so the map is not changed while it is
		// being iterated.
		for (Map.Entry<String, Component> e : map.entrySet())
			if (e.getValue() == c)
			{
				name = e.getKey();
				break;
			}

		if (name != null) map.remove(name);
	}

	// -----------------------------------------------------------------------
	// get dimensions of components
	// -----------------------------------------------------------------------
	
	/**
	 * ordering:
	 * <ul>
	 * 	<li> tags
	 * 	<li> signature
	 * 	<li> actions
	 * 	<li> attributes
	 * 	<li> factory
	 * 	<li> content
	 * 	<li> elements 
	 * </ul>
	 */
	public Dimension[] getDimensions(QualifiedSize dim)
	{
		// Slot indices must follow the order in the comment above. A name with no registered
		// component passes null to dim.get.
		Dimension[] dims = new Dimension[7];

		dims[0] = dim.get(map.get(ObjectLayout.TAGS));
		dims[1] = dim.get(map.get(ObjectLayout.SIGNATURE));
		dims[2] = dim.get(map.get(ObjectLayout.ACTIONS));
		dims[3] = dim.get(map.get(ObjectLayout.ATTRIBUTES));
		dims[4] = dim.get(map.get(ObjectLayout.FACTORY));
		dims[5] = dim.get(map.get(ObjectLayout.CONTENT));
		dims[6] = dim.get(map.get(ObjectLayout.ELEMENTS));

		return dims;
	}
}
