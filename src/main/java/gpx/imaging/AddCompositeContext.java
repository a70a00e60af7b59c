/*
 * Additive blend: for each band both rasters share, and each pixel in their overlap, writes the
 * source sample plus the destination sample, clipped to 255.
 */
package gpx.imaging;

import java.awt.CompositeContext;
import java.awt.Rectangle;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class AddCompositeContext implements CompositeContext {
	
	public void compose(Raster src, Raster dst, WritableRaster dstOut) {
		int wSrc = src.getNumBands();
		int wDst = dst.getNumBands();
		int minBands = Math.min(src.getNumBands(), dst.getNumBands());
		
		// Only pixels in the overlap of both rasters' bounds are written; other output pixels stay
		// untouched, and an empty overlap writes nothing.
		Rectangle intersect = src.getBounds().intersection(dst.getBounds());
		int left = intersect.x;
		int bottom = intersect.y;
		int right = intersect.x + intersect.width;
		int top = intersect.y + intersect.height;
		
		for (int b = 0; b < minBands; b++) {
			for (int x = left; x < right; x++)
				for (int y = bottom; y < top; y++) {
					// e.g. 200 + 100 = 300 is clipped to 255; there is no lower clamp because both
					// samples are added.
					int w = src.getSample(x, y, b) + dst.getSample(x, y, b);
					if (w > 255) {
						w = 255;
					}
					dstOut.setSample(x, y, b, w);
				}
		}
	}

	public void dispose() {
	}
}
