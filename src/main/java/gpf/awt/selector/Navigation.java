package gpf.awt.selector;

/**
 * possible navigations on a selector
 */
public enum Navigation {
	/**
	 * Navigation targets a selector may offer; ordinals follow this order.
	 */
	ALL, BACK, CLOSE, FORWARD, RIGHT, UP;
}
