/*
 * Supplies the y-axis geometry for JAbstractRuler: the along-axis size is the component height and
 * the cross-axis section is its width. Because stacked labels collide vertically, label overlap is
 * judged from one label's height rather than its width. Painting hooks draw nothing here.
 */
package gpf.awt.irdv.plot;

import java.awt.Graphics;
import java.awt.Insets;

/**
 * Vertical ruler (y-axis or axis).
 *
 */
public class JVerticalRuler extends JAbstractRuler
{
	@Override
	protected void paintMajorTicks(Graphics g)
	{
	}

	@Override
	protected void paintMinorTicks(Graphics g)
	{
	}

	@Override
	protected void paintLabels(Graphics g)
	{
	}

	/**
	 * Returns true while unit is below the smallest power-of-ten interval that leaves one label
	 * height between graduations; evaluateWithLabel multiplies majorUnit by 10 until this turns
	 * false. With a range of 100 over 200 points and 16-point labels, the raw interval is 100 * 16
	 * / 200 = 8 before rounding to a power of ten.
	 */
	@Override
	protected boolean checkLabelOverlap(double unit)
	{
		Insets ins = getInsets();

		// Overwrites the shared label's text, so a label must be set before evaluate runs or this
		// throws NullPointerException.
		label.setText("0123456789,. ");
		int maximumLabelHeight =
			label.getPreferredSize().height;

		double range = maximum - minimum;
		// Only the inner height between the top and bottom insets holds graduations.
		int rulerHeight = getRulerSize() - ins.top - ins.bottom;

		double minimumP10GraduationUnitInterval =
			RulerUtilities.getMinimumP10GraduationUnitInterval(range, rulerHeight,
		maximumLabelHeight);

		// labels overlap while the unit is smaller than the label height allows
		return unit < minimumP10GraduationUnitInterval;
	}

	/**
	 * The label band's width is the preferred width of the label holding this sample text;
	 * evaluate paints labels only if it is less than the width left after the side insets.
	 */
	@Override
	protected int evaluateLabelSection()
	{
		label.setText("abasdfs");
		return label.getPreferredSize().width;
	}

	@Override
	protected int getRulerSection()
	{
		return getWidth();
	}

	@Override
	protected int getRulerSize()
	{
		return getHeight();
	}

	@Override
	protected int getInsetSize()
	{
		Insets insets = getInsets();
		return insets.top + insets.bottom;
	}

	@Override
	protected int getInsetSection()
	{
		Insets insets = getInsets();
		return insets.left + insets.right;
	}


	private static void print(String what) {}
	private static void debug(String what) {}
	private static void warn(String what) { _ag_out(what); }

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
