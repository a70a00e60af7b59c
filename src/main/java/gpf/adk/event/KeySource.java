/*
 * Anything that lets AWT KeyListeners register and unregister for key events.
 */
package gpf.adk.event;

import java.awt.event.KeyListener;

public interface KeySource {
	
	public void addKeyListener(KeyListener l);
	
	public void removeKeyListener(KeyListener l);

}
