/*
 * Filter that runs its filters in insertion order, each receiving the previous output; an empty
 * stack returns the source image.
 */
package gpx.imaging;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

public class FilterStack implements Filter {
	
	/**
	 * The list is public and live, so filters can also be reordered or changed directly.
	 */
	public List<Filter> filters = new ArrayList<Filter>();

	public void add(Filter filter) {
		filters.add(filter);
	}
	
	public Image filter(Image source) {
		
		Image image = source;
		
		for (Filter f : filters) {
			image = f.filter(image);
		}
		return image;
	}
	
	public void remove(Filter filter) {
		filters.remove(filter);
	}
}
