/*
 * Predicate deciding from its float components whether a pixel passes.
 */
package gpx.imaging;

public interface PixelFilter {
 		
		/**
		 * accept pixel
		 */
		public boolean accept(float []rgba);
}
