package gpx.imaging;

import java.awt.Image;

/**
 * A single image-to-image step; FilterStack chains these.
 */
public interface Filter {
	/**
	 * apply filter.
	 * 
	 * @param image
	 *          the image to filter
	 * @return the filtered output image
	 */
	public Image filter(Image image);

}
