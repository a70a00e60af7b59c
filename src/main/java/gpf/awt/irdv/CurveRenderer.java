package gpf.awt.irdv;

import java.awt.Graphics;

/**
Renders a sequence of samples as a sequence of connected lines.
*/
public interface CurveRenderer{

	/**
	Renders a vector of samples as external coordinate values.

	@param g a Graphics2D instance
	@param coordinates a vector of external coordinate values
	@param samples a vector of original data
	*/
	public void paint(int[] coordinates, double[][] samples, Graphics g);

	/**
	Sets the rendering attribute manager.

	The rendering attribute manager provides all rendering attributes
	(i.e. color, stroke) when a curve is to be rendered.
	Its the curve renderer's responsibility to request all required
	rendering attributes from the manager with all needed information.

	@param manager the new rendering attribute manager
	*/
	public void setRenderingAttributeManager(RenderingAttributeManager manager);
}
