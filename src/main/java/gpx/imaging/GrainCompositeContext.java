/*
 * Adds seeded random grain to the source samples across the overlap of source and destination,
 * clamping the results to 0..255. Destination sample values are never read; the destination only
 * limits the bands and bounds. The Random lives in the context, so successive compose calls
 * continue one sequence.
 */
package gpx.imaging;

import java.awt.CompositeContext;
import java.awt.Rectangle;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Random;

public class GrainCompositeContext implements CompositeContext {

	public Random random;

	public float amount;

	public boolean uniform;

	public GrainCompositeContext(long seed, float amount, boolean uniform) {
		this.uniform = uniform;
		this.amount = amount;
		random = new Random(seed);
	}

	public void compose(Raster src, Raster dst, WritableRaster dstOut) {
		int wSrc = src.getNumBands();
		int wDst = dst.getNumBands();
		int minBands = Math.min(src.getNumBands(), dst.getNumBands());

		Rectangle intersect = src.getBounds().intersection(dst.getBounds());
		int left = intersect.x;
		int bottom = intersect.y;
		int right = intersect.x + intersect.width;
		int top = intersect.y + intersect.height;

		if (uniform) {
			for (int x = left; x < right; x++)
				for (int y = bottom; y < top; y++) {
					// Noise lies in [-amount/2, amount/2) of full scale; e.g. amount 0.2 and a
					// draw of 0.9 give 0.08, which adds (int)20.4 = 20.
					float fVal = (random.nextFloat() - 0.5f) * amount;
					// In uniform mode one draw is shared by all bands of a pixel, so the grain
					// shifts every channel equally.
					for (int b = 0; b < minBands; b++) {
						int w = Math.max(0, src.getSample(x, y, b) + (int) (fVal * 255));
						if (w > 255) {
							w = 255;
						}
						dstOut.setSample(x, y, b, w);
					}
				}
		} else {
			// Otherwise each band of each pixel gets its own draw, taken band by band, which gives
			// coloured grain.
			for (int b = 0; b < minBands; b++) {
				for (int x = left; x < right; x++)
					for (int y = bottom; y < top; y++) {
						float fVal = (random.nextFloat() - 0.5f) * amount;
						int w = Math.max(0, src.getSample(x, y, b) + (int) (fVal * 255));
						if (w > 255) {
							w = 255;
						}
						dstOut.setSample(x, y, b, w);
					}
			}
		}
	}

	public void dispose() {
	}
}
