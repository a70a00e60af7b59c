/*
 * Accepts a pixel only when every component is at most min; an empty array is accepted.
 */
package gpx.imaging;

public class LowPassPixelFilter implements PixelFilter {
	
	protected float min;
	
	public LowPassPixelFilter(float min) {
		this.min = min;
	}
	
	public boolean accept(float []rgba) {		
		boolean accept = true;
		for (float f : rgba) {
			accept = accept && f <= min;
		}
		return accept;
	}
}
