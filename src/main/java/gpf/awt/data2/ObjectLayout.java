package gpf.awt.data2;

import java.awt.LayoutManager;

/**
 * Names under which components are registered through addLayoutComponent. AbstractObjectLayout
 * reads them back by these exact keys.
 */
public interface ObjectLayout extends LayoutManager
{
	/**
	 * @see #addLayoutComponent(String, Component)
	 */
	public static final String TAGS = "tags";

	/**
	 * @see #addLayoutComponent(String, Component)
	 */
	public static final String SIGNATURE = "signature";

	/**
	 * @see #addLayoutComponent(String, Component)
	 */
	public static final String ACTIONS = "actions";

	/**
	 * @see #addLayoutComponent(String, Component)
	 */
	public static final String ATTRIBUTES = "attributes";

	/**
	 * @see #addLayoutComponent(String, Component)
	 */
	public static final String FACTORY = "factory";

	/**
	 * @see #addLayoutComponent(String, Component)
	 */
	public static final String CONTENT = "content";

	/**
	 * @see #addLayoutComponent(String, Component)
	 */
	public static final String ELEMENTS = "elements";
}
