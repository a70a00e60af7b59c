/*
 * Supplies the x-axis geometry that JAbstractRuler's evaluate needs: the along-axis size is the
 * component width, the cross-axis section is its height, and the label band is one text line tall.
 * The tick and label painting hooks draw nothing here.
 */
package gpf.awt.irdv.plot;

import java.awt.Graphics;
import java.awt.Insets;

/**
 * Horizontal ruler (x-axis).
 *
 */
public class JHorizontalRuler extends JAbstractRuler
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

	@Override
	protected boolean checkLabelOverlap(double unit)
	{
		return RulerUtilities.checkLabelOverlap(
			majorUnit, minimum, maximum, getRulerSize(), format, label);
	}

	/**
	 * Puts every digit plus separators into the shared label so its preferred height covers any
	 * formatted value; evaluate only paints labels if this height is less than the height left
	 * after the top and bottom insets.
	 */
	@Override
	protected int evaluateLabelSection()
	{
		label.setText("0123456789,. ");

		return label.getPreferredSize().height;
	}

	@Override
	protected int getRulerSection()
	{
		return getHeight();
	}

	@Override
	protected int getRulerSize()
	{
		return getWidth();
	}

	@Override
	protected int getInsetSize()
	{
		Insets insets = getInsets();
		return insets.left + insets.right;
	}

	@Override
	protected int getInsetSection()
	{
		Insets insets = getInsets();
		return insets.top + insets.bottom;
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
