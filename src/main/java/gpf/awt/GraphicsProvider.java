/*
 * Supplies a Graphics context for drawing, obtained from the implementer.
 */
package gpf.awt;

import java.awt.Graphics;

public interface GraphicsProvider {
	public Graphics getGraphics();
}
