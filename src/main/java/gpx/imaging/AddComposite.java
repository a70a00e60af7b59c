/*
 * Composite whose contexts add source and destination samples band by band, capped at 255.
 */
package gpx.imaging;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public class AddComposite implements Composite {
		
	public CompositeContext createContext(ColorModel src, ColorModel dst, RenderingHints hints) {
		return new AddCompositeContext();
	}		
}
