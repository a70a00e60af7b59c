package gpf.awt.irdv.plot;

import java.text.NumberFormat;

import javax.swing.JLabel;

/**
 * Utilities for ruler components.
 *
 */
public class RulerUtilities
{
	/**
	 * Determines whether the actual unit interval is too small to avoid 
	 * overlapping numeric labels.
	 *
	 * @param unit distance between labeled graduations
 	 */
	public static boolean checkLabelOverlap(
		double unit,
		double minimum,
		double maximum,
		int pixels,
		NumberFormat format,
		JLabel label)
	{
		int minimumFractionDigitCount = format.getMinimumFractionDigits();
		int maximumFractionDigitCount = format.getMaximumFractionDigits();

		// set the number of decimals to that needed by unit
		int factor = gpf.util.Math.getPowerOf10Factor(unit);
		// Decimals follow the unit's power of ten. A negative factor gives that many fraction
		// digits, for example 2 for a unit of 0.01 if the factor is -2; units of 1 or more give
		// none.
		int declength = 0;
		if (factor >= 0) declength = 0;
		else declength = -factor;

		// This changes the caller's format: these fraction digit settings stay after return, and
		// label ends up holding the last measured text.
		format.setMinimumFractionDigits(declength);
		format.setMaximumFractionDigits(declength);

		// measure both end labels
		int minimumLabelWidth = getLabelWidth(minimum, format, label);
		// Only the two end values are measured; the wider one stands for every label.
		int maximumLabelWidth = getLabelWidth(maximum, format, label);

		int labelWidth = Math.max(minimumLabelWidth, maximumLabelWidth);

		// Number of whole units in the range, so unit must be positive. A range of 100 with unit
		// 10 and labels 30 points wide needs 300 points, so on 250 pixels the labels overlap.
		int unitNumber = (int) Math.floor((maximum - minimum) / unit);

		return labelWidth * unitNumber > pixels;
	}

	/**
	 * Calculates the minimum unit for numbered graduations.
	 *
	 * @param minimum minimum value of the ruler
	 * @param maximum maximum value of the ruler
	 * @param pixels length of the ruler, in points
 	 */
	public static double getMinimumNumberedGraduationUnitInterval(
		double minimum,
		double maximum,
		int pixels,
		NumberFormat format,
		JLabel label)
	{
		int minimumFractionDigitCount = format.getMinimumFractionDigits();
		int maximumFractionDigitCount = format.getMaximumFractionDigits();

		int fractionDigitCount = 0;
		// init numbered calibrating algorithm
		format.setMaximumFractionDigits(fractionDigitCount);
		format.setMinimumFractionDigits(fractionDigitCount);

		int endLabelWidth = getWiderEndLabelWidth(minimum, maximum, format, label, pixels);

		// Adds one fraction digit at a time while the wider end label keeps the same width; the
		// first pass always runs, because width starts equal to endLabelWidth.
		for (int width = endLabelWidth;
			endLabelWidth == width;
			width = getWiderEndLabelWidth(minimum, maximum, format, label, pixels))
		{
			fractionDigitCount++;

			format.setMinimumFractionDigits(fractionDigitCount);
			format.setMaximumFractionDigits(fractionDigitCount);
		}

		// Steps back to the last digit count tried before the width changed.
		int last = --fractionDigitCount;
		format.setMinimumFractionDigits(last);
		format.setMaximumFractionDigits(last);

		int labelWidth = Math.max(
			getLabelWidth(minimum, format, label),
			getLabelWidth(maximum, format, label));

		// Math.abs allows minimum to exceed maximum.
		return getMinimumP10GraduationUnitInterval(
				Math.abs(maximum - minimum), pixels, labelWidth);
	}

	/**
	 * Calculates the minimum unit for unnumbered graduations.
	 *
	 * @param minimum minimum value of the ruler
	 * @param maximum maximum value of the ruler
	 * @param startPixel first pixel of the ruler
	 * @param endPixel last pixel of the ruler
	 * @param minimumSpacing minimum distance between graduations or labels
 	 */
	public static double getMinimumGraduationUnitInterval(
		double minimum,
		double maximum,
		int startPixel,
		int endPixel,
		int minimumSpacing)
	{
		double valueRange = maximum - minimum;
		int pixels = endPixel - startPixel;
		// Value covered by minimumSpacing points: a range of 100 over 500 pixels with spacing 4
		// gives 0.8. Math.abs gives reversed ranges or pixel ends the same result; pixels must be
		// nonzero.
		double valuesPerPixel = valueRange * minimumSpacing / pixels;
		return Math.abs(valuesPerPixel);
	}

	public static double getMinimumGraduationUnitInterval(
		double range,
		int pixels,
		int minimumSpacing)
	{
		// Unlike the overload above, this keeps the sign of range; pixels must be nonzero.
		return range * minimumSpacing / pixels;
	}

	/**
	 * Calculates the minimum unit for unnumbered graduations, that is, 
	 * unconcerned with minimum label distance, but a possibly very small unit, 
	 * but still guaranteed to have at least <code>minimumSpacing</code> points 
	 * between adjacent graduations.
	 *
	 * @param range value range of the ruler
	 * @param pixels length of the ruler, in points
	 * @param minimumSpacing minimum distance between graduations or labels
 	 */
	public static double getMinimumP10GraduationUnitInterval(
		double range,
		int pixels,
		int minimumSpacing)
	{
		// guarantees that the unit is of the form 10^n
		double intervalValue = getMinimumGraduationUnitInterval(
				range, pixels, minimumSpacing);

		// Rounds up to a power of ten, so graduations fall on round values and stay at least
		// minimumSpacing apart.
		return gpf.util.Math.getNearestGreaterPowerOf10(intervalValue);
	}

	public static double getMinimumP10GraduationUnitInterval(
		double minimum,
		double maximum,
		int startPixel,
		int endPixel,
		int minimumSpacing)
	{
		// guarantees that the unit is of the form 10^n
		double intervalValue = getMinimumGraduationUnitInterval(
				minimum, maximum, startPixel, endPixel, minimumSpacing);

		return gpf.util.Math.getNearestGreaterPowerOf10(intervalValue);
	}

	/**
	 * Returns the width of the wider end label in points.
	 */
	protected static int getWiderEndLabelWidth(double minimum, double maximum, NumberFormat format, JLabel label, int pixels)
	{
		int minimumWidth = getLabelWidth(minimum, format, label);
		int maximumWidth = getLabelWidth(maximum, format, label);

		return Math.max(minimumWidth, maximumWidth);
	}

	/**
	 * Leaves label holding the formatted text; the width depends on the label's font.
	 */
	protected static int getLabelWidth(double value, NumberFormat format, JLabel label)
	{
		String text = format.format(value);
		label.setText(text);
		return label.getPreferredSize().width;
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
