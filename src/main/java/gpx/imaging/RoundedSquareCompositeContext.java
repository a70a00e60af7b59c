/*
 * Blends source and destination with a weight set by each pixel's position in the overlap. The
 * source fills the centre, and the destination takes over toward the edges and fully at the
 * corners. The weight is the sum of the fourth powers of the normalised x and y offsets, halved,
 * which gives a rounded-square shape.
 */
package gpx.imaging;

import java.awt.CompositeContext;
import java.awt.Rectangle;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class RoundedSquareCompositeContext implements CompositeContext {
	
	public float tightness;
	
	public RoundedSquareCompositeContext(float tightness) {
		this.tightness = tightness;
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
		int w = right - left;
		int h = top - bottom;
		
		int cx = (right + left) >> 1;
		int cy = (top + bottom) >> 1;
		
		float []v = new float[top - bottom];
		float vd = 0;
		
		for (int y = bottom; y < top; y++) {
			// Maps the row to -1..1 from the centre, then raises it to the fourth power and halves
			// it, so edges give 0.5 and the centre gives 0.
			v[y - bottom] = 2f * (y - cy) / h;
			v[y - bottom] *= v[y - bottom];
			v[y - bottom] *= v[y - bottom];
			v[y - bottom] *= 0.5f;
		}
		
		// The same falloff is applied to the column, and the row values are precomputed once in v.
		for (int x = left; x < right; x++) {
			float hd = 2f * (x - cx) / w;
			hd *= hd;
			hd *= hd;
			hd *= 0.5f;
			for (int y = bottom; y < top; y++) {
				vd = v[y - bottom];
				// ad is the destination weight: at a corner 0.5 + 0.5 = 1 gives pure destination,
				// and at the centre 0 gives pure source.
				float ad = hd + vd;
				float bd = 1f - ad;
				for (int b = 0; b < minBands; b++) {
					// Each weighted sample is truncated separately; because the weights sum to 1
					// and lie within 0..1, in-range samples stay in range.
					int sample = (int)(src.getSample(x, y, b) * bd)
						+ (int)(dst.getSample(x, y, b) * ad);
					
					dstOut.setSample(x, y, b, sample);
				}
			}
		}
	}
	
	public void dispose() {
	}
}
