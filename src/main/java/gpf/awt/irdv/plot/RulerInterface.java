package gpf.awt.irdv.plot;

/**
 * Visual components that are rulers (axis for some people) are expected
 * to implement this interface.
 */
public interface RulerInterface
{
	/**
	 * Points that JPlotPanel.getCanvasBounds reserves beside the canvas: left of it for a
	 * horizontal ruler, below it for a vertical one.
	 */
	int getLeadingOverhead();

	int getTrailingOverhead();
}
