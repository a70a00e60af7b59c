/*
 * Declares one callback that takes a list index, its item and the mouse event.
 */
package gpf.awt;

import java.awt.event.MouseEvent;

public interface ListMenuRequestHandler {
	public void listMenuRequested(int index, Object item, MouseEvent evt);
}
