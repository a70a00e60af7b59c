package gpf.awt.irdv;

import java.awt.geom.Rectangle2D;

/**
 * Source of multi-dimensional samples queried by 2D area. Listeners are told about additions,
 * insertions, removals and bounds changes.
 */
public interface SampleModel {

	public abstract int getDimension();

	/**
	 * get the elements contained in this area
	 */
	public abstract double[][] getSamples(Rectangle2D bounds);

	/**
	 * get the elements contained in this area, up to the maximum amount of
	 * elements
	 */
	public abstract double[][] getSamples(Rectangle2D bounds, int max);

	/**
	 * return the total bounds this model supports
	 */
	public abstract Rectangle2D getBounds();

	public abstract boolean isSorted();

	public abstract void addListener(SampleModelListener l);
	public abstract void removeListener(SampleModelListener l);
}
