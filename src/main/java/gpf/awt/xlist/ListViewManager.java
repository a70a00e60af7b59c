package gpf.awt.xlist;

import java.awt.Component;

/**
 * Makes, refreshes and takes back the components that an XList shows for the values of its
 * list model.
 */
public interface ListViewManager
{
	/**
	 * @return a component showing value
	 */
	public Component create(Object value);

	/**
	 * @return the component, possibly another one, that now shows value in place of comp
	 */
	public Component update(Component comp, Object value);

	/**
	 * comp was removed from the list and is no longer shown
	 */
	public void dispose(Component comp);
}
