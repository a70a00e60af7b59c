package gpf.awt.irdv;

import gpi.notification.Notification;

/**
A model holding the height of one or more columns for a bar chart.

The bar chart model provides a variable number of columns
with a sampled height.

During the build phase, an implementation
may store a list of samples per column.

An implementation must then be locked with build method.
The implementation may include the sequencing of the samples
or defer it until this model is mapped into ranges of
the x- and y-axis.
*/
public interface BarChartModel extends Notification<BarChartModel>{

	/**
	Get the number of bars.
	@return the number of bars.
	*/
	public int getBarCount();

	/**
	Get the height of a bar.
	@param index the index of the bar
	@return the height of the bar
	@throws IndexOutOfBoundsException if the index does not denote an existing bar
	*/
	public double getValue(int index);

	/**
	Get the height of the lowest bar.
	@return the lowest bar height
	*/
	public double getMinValue();

	/**
	Get the height of the highest bar.
	@return the highest bar height
	*/
	public double getMaxValue();
}
