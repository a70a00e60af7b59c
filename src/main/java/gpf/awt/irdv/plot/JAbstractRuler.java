package gpf.awt.irdv.plot;

import java.awt.Graphics;
import java.awt.Insets;
import java.text.NumberFormat;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A value ruler, also called an axis.
 *
 */
public abstract class JAbstractRuler extends JComponent
{
	protected double maximum;

	public double getMaximum()
	{
		return maximum;
	}

	public void setMaximum(double value)
	{
		this.maximum = value;
	}

	protected double minimum;

	public double getMinimum()
	{
		return minimum;
	}

	public void setMinimum(double value)
	{
		this.minimum = value;
	}

	protected boolean paintMajorTicks;

	public boolean getPaintMajorTicks()
	{
		return paintMajorTicks;
	}

	public void setPaintMajorTicks(boolean value)
	{
		this.paintMajorTicks = value;
	}

	protected boolean paintMinorTicks;

	public boolean getPaintMinorTicks()
	{
		return paintMinorTicks;
	}

	public void setPaintMinorTicks(boolean value)
	{
		this.paintMinorTicks = value;
	}

	protected boolean paintLabels;

	public boolean getPaintLabels()
	{
		return paintLabels;
	}

	public void setPaintLabels(boolean value)
	{
		this.paintLabels = value;
	}

	protected int minimumMinorTickSpacing = 4;

	/**
	 * Minimum space between two consecutive minor ticks, in points
	 * (approximately pixels).
	 */
	public int getMinimumMinorTickSpacing()
	{
		return minimumMinorTickSpacing;
	}

	/**
	 * Minimum space between two consecutive minor ticks, in points
	 * (approximately pixels).
	 */
	public void setMinimumMinorTickSpacing(int value)
	{
		this.minimumMinorTickSpacing = value;
	}

	protected NumberFormat format;

	public NumberFormat getFormat()
	{
		return format;
	}

	public void setFormat(NumberFormat value)
	{
		this.format = value;
	}

	protected JLabel label;

	public JLabel getLabel()
	{
		return label;
	}

	public void setLabel(JLabel value)
	{
		this.label = value;
	}

	/**
	 * Order matters: the component's own painting comes first, then major ticks, minor ticks and
	 * labels, so labels are drawn on top of the ticks.
	 */
	@Override
	public void paint(Graphics g)
	{
		super.paint(g);

		paintMajorTicks(g);
		paintMinorTicks(g);
		paintLabels(g);
	}

	/**
	 * Paints the major ticks.
	 *
	 * @param g Graphics object.
	 */
	protected abstract void paintMajorTicks(Graphics g);

	/**
	 * Paints the minor ticks.
	 *
	 * @param g Graphics object.
	 */
	protected abstract void paintMinorTicks(Graphics g);

	/**
	 * Paints the non-rotated labels.
	 *
	 * @param g Graphics object.
	 */
	protected abstract void paintLabels(Graphics g);

	/**
	 * Determines whether the actual unit interval is too small to avoid 
	 * overlapping numeric labels.
	 *
	 * @param unit distance between labeled graduations
 	 */
	protected abstract boolean checkLabelOverlap(double unit);

	/**
	 * Calculates the minimum space, in points (aprox. screen pixels),
	 * necessary to draw the labels.
	 *
	 * @return dimension to leave for the labels, in points
 	 */
	protected abstract int evaluateLabelSection();

	/**
	 * Layout results written only by evaluate() and the two evaluateWith methods; they keep their
	 * old values until evaluate() runs again after a size, range or spacing change.
	 */
	protected int labelSection;
	protected int majorTickSection;
	protected int minorTickSection;
	protected double minorUnit;
	protected double majorUnit;
	protected boolean doPaintLabels;
	protected double minorUnitStart;
	protected double majorUnitStart;

	/**
	 * Calculates the section (width for vertical rulers, and height for 
	 * horizontal rulers) of the ticks, and the distance between two major
	 * and minor ticks.
	 * This method uses the abstract methods: <ul>
	 *   <li> <a href="#getInsetSection">getInsetSection</a>
	 *   <li> <a href="#getInsetSize">getInsetSize</a>
	 *   <li> <a href="#getRulerSection">getRulerSection</a>
	 *   <li> <a href="#getRulerSize">getRulerSize</a>
	 * </ul>
 	 */
	protected void evaluate()
	{
		// The section is the ruler's thickness: height for a horizontal ruler, width for a
		// vertical one.
		int rulerSection = getRulerSection();
		Insets insets = getInsets();
		int availableSection = rulerSection - getInsetSection();

		// This runs even when paintLabels is false, and subclasses write sample text into label
		// here, so label must be set before evaluate() is called.
		labelSection = evaluateLabelSection();


		// Labels are used only if enabled and their band fits strictly inside the section left
		// after insets; otherwise the whole section goes to ticks.
		if (paintLabels && labelSection < availableSection)
		{
			doPaintLabels = true;
			evaluateWithLabel();
		}
		else
		{
			doPaintLabels = false;
			evaluateWithoutLabel();
		}
		// Each start snaps down to a multiple of its unit, so the first tick may lie before
		// minimum. With minimum -3.7 and minorUnit 1 the start is -4; majorUnit 10 gives -10. Both
		// units must be nonzero here.
		minorUnitStart = Math.floor(minimum / minorUnit) * minorUnit;
		majorUnitStart = Math.floor(minimum / majorUnit) * majorUnit;
	}

	/**
	 * Evaluation of rulers with labels: the argument graduation section is
	 * divided into label section and tick section.  Then unit intervals are set
	 * so that adjacent labels do not touch, and minor and major ticks do not
	 * overlap.
	 */
	protected void evaluateWithLabel()
	{
		int size = getRulerSize();
		int section = getRulerSection();
		int insetSize = getInsetSize();
		int insetSection = getInsetSection();

		// Ticks get what is left after insets and labels: section 40, insets 4 and a label band of
		// 16 give major ticks 20 long and minor ticks 10.
		majorTickSection = section - insetSection - labelSection;
		minorTickSection = (majorTickSection >> 1);

		// evaluates first new major ticks section given minimum number of pixels
		// per minor ticks
		majorUnit = RulerUtilities.getMinimumP10GraduationUnitInterval(
			maximum - minimum, size, minimumMinorTickSpacing);
		// Starts one decade above the smallest unit that keeps minor ticks minimumMinorTickSpacing
		// apart, so minorUnit = majorUnit / 10 still keeps that spacing. For example, a smallest
		// unit of 1 gives majorUnit 10.
		majorUnit *= 10;

		// evaluates larger intervals still to eliminate overlapping labels
		while (checkLabelOverlap(majorUnit))
		{
			majorUnit *= 10;
		}

		// Both evaluation paths keep the major unit exactly ten times the minor unit.
		minorUnit = majorUnit / 10;
	}

	/**
	 * Evaluates rulers without labels: the entire argument graduation section
	 * is used (instead of the labeled version, when it is divided in two parts).
	 */
	protected void evaluateWithoutLabel()
	{
		int size = getRulerSize();
		int section = getRulerSection();
		int insetSize = getInsetSize();
		int insetSection = getInsetSection();

		int dimension = section - insetSection;
		majorTickSection = dimension;
		minorTickSection = (majorTickSection >> 1);

		// just evaluates minor ticks section given minimum number of pixels
		// per minor ticks
		minorUnit = RulerUtilities.getMinimumP10GraduationUnitInterval(
			maximum - minimum, size, minimumMinorTickSpacing);
		// Without labels, the minor unit is the smallest power of ten that keeps the spacing, and
		// the major unit follows it with no overlap check.
		majorUnit = 10 * minorUnit;
	}

	/**
	 * Gets the width (vertical rulers) or height (horizontal rulers) of the
	 * section where the ticks will be laid out.
	 */
	protected abstract int getRulerSection();

	/**
	 * Gets the part of the width (vertical rulers) or height (horizontal rulers)
	 * consumed by insets.
	 */
	protected abstract int getInsetSection();

	/**
	 * Gets the dimension (height for vertical rulers, and width for horizontal
	 * rulers).
	 */
	protected abstract int getRulerSize();

	/**
	 * Gets the height (vertical rulers) or width (horizontal rulers) consumed
	 * by the insets.
	 */
	protected abstract int getInsetSize();


	private static void print(String what) {}
	private static void debug(String what) {}
	private static void warn(String what) { _ag_out(what); }

	/**
	 * Indents the message by one space per stack frame, so deeper calls print further right; only
	 * warn reaches it, since print and debug discard their text.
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
