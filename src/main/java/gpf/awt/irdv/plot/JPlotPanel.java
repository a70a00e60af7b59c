/*
 * Arranges a central canvas among optional side components: two rulers, two axis labels, two axis
 * components and a top-right component. The size methods and getCanvasBounds each rebuild column
 * widths and row heights from the children's sizes and the panel insets, and doLayout uses
 * getCanvasBounds, getRightColumnWidth and getTopRowHeight to give each child its place. Each
 * component setter also swaps the child in the container, so state lives both in the fields and in
 * the panel's child list. Painting lets Swing draw the children first and then calls paintAxis.
 */
package gpf.awt.irdv.plot;

import gpf.awt.Utilities;
import gpf.util.IMath;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A generic panel for drawing plots.  It is laid out in a grid, where each
 * cell has an AWT component to display:<ul>
 *   <li> <a href="#getCanvas">canvas</a>
 *   <li> <a href="#getHorizontalAxisComponent">horizontalAxisComponent</a>
 *   <li> <a href="#getHorizontalAxisLabel">horizontalAxisLabel</a>
 *   <li> <a href="#getHorizontalRuler">horizontalRuler</a>
 *   <li> <a href="#getTopRightComponent">topRightComponent</a>
 *   <li> <a href="#getVerticalAxisComponent">verticalAxisComponent</a>
 *   <li> <a href="#getVerticalAxisLabel">verticalAxisLabel</a>
 *   <li> <a href="#getVerticalRuler">verticalRuler</a>
 * </ul>
 *
 */
public class JPlotPanel extends JPanel
{
	/**
	 * Starts with no children; a component joins the layout only once its setter adds it.
	 */
	public JPlotPanel()
	{
	}

	/**
	 * getMinimumSize reads this field directly, so the canvas must be set before the panel is
	 * asked for its minimum size.
	 */
	protected JComponent canvas;

	/**
	 * Returns the central component in this panel.
	 */
	public JComponent getCanvas()
	{
		return canvas;
	}

	protected JComponent horizontalAxisComponent;

	public JComponent getHorizontalAxisComponent()
	{
		return horizontalAxisComponent;
	}

	protected JComponent horizontalAxisLabel;

	public JComponent getHorizontalAxisLabel()
	{
		return horizontalAxisLabel;
	}

	protected JComponent horizontalRuler;

	public JComponent getHorizontalRuler()
	{
		return horizontalRuler;
	}

	protected JComponent topRightComponent;

	public JComponent getTopRightComponent()
	{
		return topRightComponent;
	}

	protected JComponent verticalAxisComponent;

	public JComponent getVerticalAxisComponent()
	{
		return verticalAxisComponent;
	}

	protected JComponent verticalAxisLabel;

	public JComponent getVerticalAxisLabel()
	{
		return verticalAxisLabel;
	}

	protected JComponent verticalRuler;

	public JComponent getVerticalRuler()
	{
		return verticalRuler;
	}

	protected Icon verticalAxisArrow;

	public Icon getVerticalAxisArrow()
	{
		return verticalAxisArrow;
	}

	protected Icon horizontalAxisArrow;

	public Icon getHorizontalAxisArrow()
	{
		return horizontalAxisArrow;
	}

	/**
	 * Removes the previous canvas before adding the new one so repeated calls leave a single
	 * canvas child; the other component setters follow the same pattern.
	 */
	public void setCanvas(JComponent canvas)
	{
		if (this.canvas != null)
		{
			remove(this.canvas);
		}
		this.canvas = canvas;
		add(canvas);
	}

	public void setHorizontalAxisComponent(JComponent value)
	{
		if (this.horizontalAxisComponent!= null)
		{
			remove(this.horizontalAxisComponent);
		}
		this.horizontalAxisComponent = value;
		add(value);
	}

	public void setHorizontalAxisLabel(JComponent value)
	{
		if (this.horizontalAxisLabel!= null)
		{
			remove(this.horizontalAxisLabel);
		}
		this.horizontalAxisLabel = value;
		add(value);
	}

	/**
	 * getCanvasBounds casts this component to RulerInterface, so any non-null value must implement
	 * it.
	 */
	public void setHorizontalRuler(JComponent value)
	{
		if (this.horizontalRuler != null)
		{
			remove(this.horizontalRuler);
		}
		this.horizontalRuler = value;
		add(value);
	}

	public void setTopRightComponent(JComponent value)
	{
		if (this.topRightComponent != null)
		{
			remove(this.topRightComponent);
		}
		this.topRightComponent = value;
		add(value);
	}

	public void setVerticalAxisComponent(JComponent value)
	{
		if (this.verticalAxisComponent != null)
		{
			remove(this.verticalAxisComponent);
		}
		this.verticalAxisComponent = value;
		add(value);
	}

	public void setVerticalAxisLabel(JComponent value)
	{
		if (this.verticalAxisLabel != null)
		{
			remove(this.verticalAxisLabel);
		}
		this.verticalAxisLabel = value;
		add(value);
	}

	/**
	 * Same RulerInterface requirement as the horizontal ruler, read in getCanvasBounds for the
	 * leading overhead.
	 */
	public void setVerticalRuler(JComponent value)
	{
		if (this.verticalRuler != null)
		{
			remove(this.verticalRuler);
		}
		this.verticalRuler = value;
		add(value);
	}

	/**
	 * Arrow setters only store the icon; they add no child and request no new layout or repaint.
	 */
	public void setVerticalAxisArrow(Icon value)
	{
		this.verticalAxisArrow = value;
	}

	public void setHorizontalAxisArrow(Icon value)
	{
		this.horizontalAxisArrow = value;
	}

	/**
	 * super.paint draws the children first, so anything paintAxis draws lands on top of them.
	 */
	@Override
	public void paint(Graphics g)
	{
		super.paint(g);
		paintAxis(g);
	}

	/**
	 * Draws nothing here; a subclass can override it to draw over the finished children.
	 */
	protected void paintAxis(Graphics g)
	{
	}

	/**
	 * Sums insets plus three column widths and three row heights: the left column covers the
	 * rulers and half the vertical axis label width, the central column the canvas maximum or that
	 * half plus the horizontal axis component, and the right column the top-right component,
	 * vertical axis component and horizontal axis label.
	 */
	@Override
	public Dimension getMaximumSize()
	{
		Dimension canvasMaximumSize = Utilities.getMaximumSize(canvas);
		Dimension verticalRulerSize = Utilities.getPreferredSize(verticalRuler);
		Dimension verticalAxisComponentSize =
			Utilities.getPreferredSize(verticalAxisComponent);
		Dimension verticalAxisLabelSize =
			Utilities.getPreferredSize(verticalAxisLabel);
		Dimension horizontalRulerSize =
			Utilities.getPreferredSize(horizontalRuler);
		Dimension horizontalAxisComponentSize =
			Utilities.getPreferredSize(horizontalAxisComponent);
		Dimension horizontalAxisLabelSize =
			Utilities.getPreferredSize(horizontalAxisLabel);
		Dimension topRightComponentSize =
			Utilities.getPreferredSize(topRightComponent);
		Insets insets = getInsets();

		int width = insets.left + insets.right;

		int leftColumnWidth =
			IMath.max(horizontalRulerSize.width,
				verticalRulerSize.width,
				verticalAxisLabelSize.width >> 1);

		width += leftColumnWidth;

		// The other half of the vertical axis label width is counted in the left column, so the
		// label's full width is spread over both columns; a width of 30 gives 15 to each.
		int arrowLabelHalfWidth = verticalAxisLabelSize.width >> 1;

		int centralWidth = IMath.max(
				arrowLabelHalfWidth + horizontalAxisComponentSize.width, 
				canvasMaximumSize.width);

		width += centralWidth;

		int rightColumnWidth = IMath.max(
			topRightComponentSize.width,
			verticalAxisComponentSize.width,
			horizontalAxisLabelSize.width);

		width += rightColumnWidth;

		// Bottom band takes the rulers' heights and half the horizontal axis label height.
		int height = insets.top + insets.bottom;
		height +=
			IMath.max(verticalRulerSize.height,
				horizontalRulerSize.height,
				horizontalAxisLabelSize.height >> 1);

		int topRowHeight = IMath.max(
			topRightComponentSize.height,
			verticalAxisComponentSize.height,
			verticalAxisLabelSize.width);

		int arrowHalfHeight = horizontalAxisLabelSize.height >> 1;

		// Half the horizontal axis label height is added to the vertical axis component, mirroring
		// how the central column adds half the vertical axis label width.
		int centralRowHeight = IMath.max(
				arrowHalfHeight + verticalAxisComponentSize.height, 
				canvasMaximumSize.height);

		height += centralRowHeight;

		height += topRowHeight;

		return new Dimension(width, height);
	}


	/**
	 * Only the canvas minimum plus insets; the side components add nothing. A null canvas throws
	 * NullPointerException here.
	 */
	@Override
	public Dimension getMinimumSize()
	{
		Insets insets = getInsets();
		// Copies the canvas minimum so adding insets does not alter the Dimension the canvas
		// returned.
		Dimension result = new Dimension(canvas.getMinimumSize());
		result.width += insets.left + insets.right;
		result.height += insets.top + insets.bottom;
		return result;
	}

	/**
	 * Unlike getMaximumSize, the horizontal ruler width is weighed against the sum of all three
	 * columns and the vertical ruler height against the sum of all three rows, instead of each
	 * ruler joining one column or row. The central cell still uses the canvas maximum size.
	 */
	@Override
	public Dimension getPreferredSize()
	{
		Dimension canvasMaximumSize = Utilities.getMaximumSize(canvas);

		Dimension verticalRulerSize =
			Utilities.getPreferredSize(verticalRuler);

		Dimension verticalAxisComponentSize =
			Utilities.getPreferredSize(verticalAxisComponent);

		Dimension verticalAxisLabelSize =
			Utilities.getPreferredSize(verticalAxisLabel);

		Dimension horizontalRulerSize =
			Utilities.getPreferredSize(horizontalRuler);

		Dimension horizontalAxisComponentSize =
			Utilities.getPreferredSize(horizontalAxisComponent);

		Dimension horizontalAxisLabelSize =
			Utilities.getPreferredSize(horizontalAxisLabel);

		Dimension topRightComponentSize =
			Utilities.getPreferredSize(topRightComponent);

		Insets insets = getInsets();

		int width = insets.left + insets.right;

		int leftColumnWidth =
			IMath.max(
				verticalRulerSize.width,
				verticalAxisLabelSize.width >> 1);

		// With a vertical axis label 30 wide and a horizontal axis component 50 wide, 15 + 50 = 65
		// is weighed against the canvas maximum width.
		int maximumWidth = IMath.max((verticalAxisLabelSize.width >> 1) + horizontalAxisComponentSize.width, canvasMaximumSize.width);

		int right = IMath.max(IMath.max(
			topRightComponentSize.width,
			verticalAxisComponentSize.width),
			horizontalAxisLabelSize.width);

		// the horizontal ruler may be wider than all the columns together
		width += IMath.max(horizontalRulerSize.width,
			leftColumnWidth + maximumWidth + right);

		int height = insets.top + insets.bottom;

		// For a horizontal axis label 24 high, 24 >> 1 = 12 is weighed against the horizontal
		// ruler height.
		int bottomRowHeight = IMath.max(
			horizontalRulerSize.height,
			horizontalAxisLabelSize.height >> 1);

		int centralRowHeight = IMath.max((horizontalAxisLabelSize.height >> 1)
				+ verticalAxisComponentSize.height, canvasMaximumSize.height);

		int topRowHeight = IMath.max(IMath.max(
			topRightComponentSize.height,
			verticalAxisComponentSize.height),
			verticalAxisLabelSize.width);

		// the vertical ruler may be taller than all the rows together
		height += IMath.max(verticalRulerSize.height,
			bottomRowHeight + centralRowHeight + topRowHeight);

		return new Dimension(width, height);
	}



	/**
	 * Gives the canvas the rectangle from getCanvasBounds, then passes each other child a
	 * reference point and an alignment code through Utilities.setBounds. All points come from the
	 * panel's current width, height and insets, so this must run after the panel has its final
	 * size.
	 */
	@Override
	public void doLayout()
	{
		Rectangle bounds = getCanvasBounds();
		int canvasX = bounds.x;
		int canvasY = bounds.y;

		int canvasWidth = bounds.width;
		int canvasHeight = bounds.height;

		int width = getWidth();
		int height = getHeight();

		Insets insets = getInsets();

		Utilities.setBounds(canvas, canvasX, canvasY, bounds.width, bounds.height);

		int arrowAlign;

		// The horizontal axis label is handed the canvas bottom-right corner and the vertical axis
		// label its top-left corner.
		Utilities.setBounds(
			horizontalAxisLabel,
			canvasX + canvasWidth,
			canvasY + canvasHeight,
			4);

		Utilities.setBounds(
			verticalAxisLabel,
			canvasX,
			canvasY,
			1);

		// Ruler points sit at half the inner width or height; with width 400 and side insets of 5,
		// (400 - 5 - 5) >> 1 = 195.
		Utilities.setBounds(
			horizontalRuler,
			((width - insets.left - insets.right) >> 1),
			height - insets.bottom,
			1);

		Utilities.setBounds(
			verticalRuler,
			insets.left,
			(height - insets.top - insets.bottom) >> 1,
			4);

		// With a vertical axis label present, the horizontal axis component's point moves right of
		// the canvas left edge by half that label's width; y is half the top row height.
		if (verticalAxisLabel != null)
		{
			int x = canvasX
					+ (verticalAxisLabel.getWidth() >> 1);
			int y = getTopRowHeight() >> 1;
			arrowAlign = 0;

			Utilities.setBounds(horizontalAxisComponent, x, y, arrowAlign);
		}
		else
		{
			int x = canvasWidth - bounds.width;
			int y = getTopRowHeight() >> 1;
			arrowAlign = 0;

			Utilities.setBounds(horizontalAxisComponent, x, y, arrowAlign);
		}

		// With a horizontal axis label present, the vertical axis component's point rises from the
		// canvas bottom by half that label's height; without one it is the canvas bottom. Its x is
		// the outer width less half the right column width.
		if (horizontalAxisLabel != null)
		{
			int y = canvasY
					+ (bounds.height - (horizontalAxisLabel.getHeight() >> 1));
			int x = width - (getRightColumnWidth() >> 1);
			arrowAlign = 0;

			Utilities.setBounds(verticalAxisComponent, x, y, arrowAlign);
		}
		else
		{
			int y = canvasY + bounds.height;
			int x = width - (getRightColumnWidth() >> 1);
			arrowAlign = 0;

			Utilities.setBounds(verticalAxisComponent, x, y, arrowAlign);
		}

		// This point is the middle of the top-right cell inside the insets: width 400, right inset
		// 5 and right column 40 give x = 400 - 5 - 20 = 375.
		int x = width - insets.right - (getRightColumnWidth() >> 1);
		int y = insets.top + (getTopRowHeight() >> 1);
		arrowAlign = 0;

		Utilities.setBounds(topRightComponent, x, y, arrowAlign);
	}

	/**
	 * Returns the bounds of the canvas.
	 */
	public Rectangle getCanvasBounds()
	{
		// The canvas spans from the left column's edge to the right column and from the top row to
		// the bottom band, all taken from the panel's current size, so width or height turns
		// negative when the panel is smaller than the bands around it.
		Dimension canvasMaximumSize = Utilities.getMaximumSize(canvas);

		Dimension verticalRulerSize =
			Utilities.getPreferredSize(verticalRuler);

		Dimension verticalAxisComponentSize =
			Utilities.getPreferredSize(verticalAxisComponent);

		Dimension verticalAxisLabelSize =
			Utilities.getPreferredSize(verticalAxisLabel);

		Dimension horizontalRulerSize =
			Utilities.getPreferredSize(horizontalRuler);

		Dimension horizontalAxisComponentSize =
			Utilities.getPreferredSize(horizontalAxisComponent);

		Dimension horizontalAxisLabelSize =
			Utilities.getPreferredSize(horizontalAxisLabel);

		Dimension topRightComponentSize =
			Utilities.getPreferredSize(topRightComponent);

		Insets insets = getInsets();

		int outerWidth = getWidth();
		int outerHeight = getHeight();

		int rightColumnWidth =
			IMath.max(IMath.max(topRightComponentSize.width,
				verticalAxisComponentSize.width),
				horizontalAxisLabelSize.width);

		int topRowHeight =
			IMath.max(IMath.max(topRightComponentSize.height,
				horizontalAxisComponentSize.height),
				verticalAxisLabelSize.height);

		// A ruler's leading overhead can widen the left column (horizontal ruler) or the bottom
		// band (vertical ruler); it stays 0 when that ruler is null.
		int leadingVerticalAxisOverhead = 0;
		int leadingHorizontalAxisOverhead = 0;

		if (horizontalRuler != null)
		{
			// Throws ClassCastException if the ruler does not implement RulerInterface.
			leadingHorizontalAxisOverhead =
				((RulerInterface) horizontalRuler).getLeadingOverhead();
		}

		if (verticalRuler != null)
		{
			leadingVerticalAxisOverhead =
				((RulerInterface) verticalRuler).getLeadingOverhead();
		}

		int x = insets.left +
			IMath.max(IMath.max(verticalRulerSize.width,
				verticalAxisLabelSize.width >> 1),
				leadingHorizontalAxisOverhead);

		int x2 = outerWidth - insets.right - rightColumnWidth;

		int y = insets.top + topRowHeight;

		int y2 =
			outerHeight - insets.bottom -
				IMath.max(IMath.max(horizontalRulerSize.height,
					horizontalAxisLabelSize.height >> 1),
					leadingVerticalAxisOverhead);

		// With outer width 400, right inset 5 and right column 40, x2 = 355; if x is 45 the canvas
		// is 310 wide.
		int width = x2 - x;
		int height = y2 - y;

		return new Rectangle(x, y, width, height);
	}

	/**
	 * Returns the width of the right column.
	 */
	public int getRightColumnWidth()
	{
		// Same formula as rightColumnWidth in getCanvasBounds; doLayout places children with this
		// value, so the two must change together.
		Dimension topRightComponentSize =
			Utilities.getPreferredSize(topRightComponent);

		Dimension verticalAxisComponentSize =
			Utilities.getPreferredSize(verticalAxisComponent);

		Dimension horizontalAxisLabelSize =
			Utilities.getPreferredSize(horizontalAxisLabel);

		return IMath.max(IMath.max(topRightComponentSize.width,
				verticalAxisComponentSize.width),
				horizontalAxisLabelSize.width);
	}

	public int getTopRowHeight()
	{
		// Same formula as topRowHeight in getCanvasBounds, which doLayout uses to place the axis
		// and top-right components; keep the two in step.
		Dimension topRightComponentSize =
			Utilities.getPreferredSize(topRightComponent);

		Dimension horizontalAxisComponentSize =
			Utilities.getPreferredSize(horizontalAxisComponent);

		Dimension verticalAxisLabelSize =
			Utilities.getPreferredSize(verticalAxisLabel);

		return IMath.max(IMath.max(topRightComponentSize.height,
				horizontalAxisComponentSize.height),
				verticalAxisLabelSize.height);
	}

	/**
	 * print and debug discard their text, while warn passes it on to _ag_out.
	 */
	private static void print(String what) {}

	private static void debug(String what) {}

	private static void warn(String what) { _ag_out(what); }

	/**
	 * Indents the text by one space per frame on the current thread's stack, less one, then prints
	 * it to standard output, so deeper calls print further right.
	 */
	private static void _ag_out(String o)
	{
		int indentation = Thread.currentThread().getStackTrace().length - 1;
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < indentation; i++)
		{
			builder.append(' ');
		}
		builder.append(o);
		System.out.println(builder);
	}
}
