/*
 * Composite that passes its amount to each new RoundedSquareCompositeContext, which stores it as
 * tightness.
 */
package gpx.imaging;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public class RoundedSquareComposite implements Composite {
	public float amount;
	
	public RoundedSquareComposite(float amount) {
		this.amount = amount;
	}

	public CompositeContext createContext(ColorModel src, ColorModel dst, RenderingHints hints) {
		return new RoundedSquareCompositeContext(amount);
	}
}
