/*
 * Composite carrying seed, amount and uniform into a new GrainCompositeContext for each request,
 * so each context starts its own random sequence from the same seed.
 */
package gpx.imaging;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

public class GrainComposite implements Composite {
	
	public long seed;
	public float amount;
	public boolean uniform;
	

	public GrainComposite(long seed, float amount, boolean uniform) {
		this.seed = seed;
		this.amount = amount;
		this.uniform = uniform;
	}
	
	public CompositeContext createContext(ColorModel src, ColorModel dst, RenderingHints hints) {
		return new GrainCompositeContext(seed, amount, uniform);
	}
}
