package gpf.awt.irdv;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import javax.swing.event.ChangeListener;

/**
 * Source of 2D points read by range, with changes reported through Swing ChangeListeners.
 */
public interface ScatteredPlotModel {

	/**
	 * return all values in the given range
	 * (these values can of course be processed wanting to collect
	 * values in average, densities, probabilities...)
	 */
	public abstract Iterator<Point2D> getValueIterator(float x0, float y0, float x1, float y1);
		
	/**
	 * Overall extent of the values, which bounds the ranges worth querying.
	 */
	public abstract Rectangle2D getValueRange();

	public abstract void addChangeListener(ChangeListener listener);

	public abstract void removeChangeListener(ChangeListener listener);
}
