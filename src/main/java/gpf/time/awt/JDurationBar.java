/*
 * Draws a button as a horizontal bar comparing an elapsed time with a reference time. At or under
 * the reference, the full width stands for the reference and the elapsed share is filled. Over it,
 * the width stands for the elapsed time: the reference share gets the elapsed colour and the rest
 * the overflow colour. Tick lines are drawn over either fill. Setters only store values, so
 * callers repaint.
 */
package gpf.time.awt;

import gpf.awt.CSSColours;
import gpf.time.TimeUnit;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class JDurationBar extends JButton {
	private static final long serialVersionUID = 0l;

	protected long referenceTime;

	public long getReferenceTime() {
		return referenceTime;
	}

	public void setReferenceTime(long newReferenceTime) {
		this.referenceTime = newReferenceTime;
	}

	protected long tickSpacing = TimeUnit.HOUR.ms();

	public long getTickSpacing() {
		return tickSpacing;
	}

	public void setTickSpacing(long tickSpacing) {
		this.tickSpacing = tickSpacing;
	}

	protected long timeValue;

	public long getTimeValue() {
		return timeValue;
	}

	public void setTimeValue(long timeValue) {
		this.timeValue = timeValue;
	}

	protected Color elapsedColour = CSSColours.deepSkyBlue;

	public Color getElapsedColour() {
		return elapsedColour;
	}

	public void setElapsedColour(Color elapsedColour) {
		this.elapsedColour = elapsedColour;
	}

	protected Color overflowColour = CSSColours.gold;

	public Color getOverflowColour() {
		return overflowColour;
	}

	public void setOverflowColour(Color overflowColour) {
		this.overflowColour = overflowColour;
	}

	/**
	 * Fully transparent by default, so the unfilled part of an under-time bar shows the button
	 * beneath.
	 */
	protected Color referenceColour = new Color(1.0f, 1.0f, 1.0f, 0.0f);

	public Color getReferenceColour() {
		return referenceColour;
	}

	public void setReferenceColour(Color referenceColour) {
		this.referenceColour = referenceColour;
	}

	protected Color trackColour = new Color(0.0f, 0.0f, 0.0f, 0.1f);

	public Color getTrackColour() {
		return trackColour;
	}

	public void setTrackColour(Color trackColour) {
		this.trackColour = trackColour;
	}

	public JDurationBar(long referenceTime) {
		super();
		this.referenceTime = referenceTime;
		this.setBorder(BorderFactory.createRaisedBevelBorder());
	}

	/**
	 * Calculates amount of time elapsed between referenceTime and timeValue
	 *
	 * @return 0 if referenceTime >= timeValue
	 */
	public long getOverflowTimeElapsed() {
		long r = timeValue - referenceTime;
		if (r < 0) {
			return 0;
		}
		return r;
	}

	/**
	 * Calculates amount of time elapsed between 0 and referenceTime
	 *
	 * @return referenceTime if referenceTime <= timeValue, timeValue otherwise
	 */
	public long getRegularTimeElapsed() {
		if (timeValue < referenceTime) {
			return timeValue;
		} else {
			return referenceTime;
		}
	}

	/**
	 * @return referenceTime if referenceTime > timeValue, otherwise timeValue
	 */
	public long getTimeSpan() {
		if (timeValue <= referenceTime) {
			return referenceTime;
		} else {
			return timeValue;
		}
	}

	@Override
	public void paint(Graphics g) {
		// The button and its bevel border paint first; the bar and then the ticks are drawn on top
		// inside the insets.
		super.paint(g);
		// Equal times take the under-time branch, which fills the whole width.
		if (timeValue <= referenceTime) {
			paintUnderTime(g);
		} else {
			paintOverTime(g);
		}
		paintTrack(g);
	}

	public void paintTrack(Graphics g) {
		g.setColor(trackColour);
		long r = this.getTimeSpan();
		Insets insets = this.getInsets();
		final int originX = insets.left;
		final int originY = insets.top;
		// Used as the end y of each tick, not a length: lines run from the top inset down to the
		// bottom inset.
		final int lengthY = this.getHeight() - insets.bottom;
		final int lengthX = this.getWidth() - insets.left - insets.right;
		long t = tickSpacing;

		// Ticks stop strictly below the span; e.g. width 128, span 36 h and spacing 4 h give eight
		// lines at x offsets 14, 28, ..., 113.
		while (t < r) {
			// Multiplying before dividing keeps the ratio in long arithmetic until truncation to a
			// pixel.
			int x = (int) (originX + (lengthX * t) / r);
			g.drawLine(x, originY, x, lengthY);
			t += tickSpacing;
		}
	}

	public void paintUnderTime(Graphics g) {
		Insets insets = this.getInsets();
		final int originX = insets.left;
		final int originY = insets.top;
		final int lengthX = this.getWidth() - insets.left - insets.right;
		final int lengthY = this.getHeight() - insets.top - insets.bottom;
		// A zero reference fills nothing and avoids division by zero; otherwise 3 h elapsed of a 6
		// h reference on 128 pixels fills 64.
		final int referenceLengthX = referenceTime == 0 ? 0 : (int) ((lengthX * timeValue) / referenceTime);
		final int underReferenceLengthX = lengthX - referenceLengthX;
		final int underReferenceOriginX = originX + referenceLengthX;
		g.setColor(referenceColour);
		// The whole interior gets the reference colour first, then the elapsed share over it from
		// the left.
		g.fillRect(originX, originY, lengthX, lengthY);
		g.setColor(elapsedColour);
		g.fillRect(originX, originY, referenceLengthX, lengthY);
	}

	public void paintOverTime(Graphics g) {
		Insets insets = this.getInsets();
		final int originX = insets.left;
		final int originY = insets.top;
		final int lengthX = this.getWidth() - insets.left - insets.right;
		final int lengthY = this.getHeight() - insets.top - insets.bottom;
		// Here timeValue exceeds referenceTime, so 9 h against a 6 h reference on 128 pixels gives
		// 85 pixels of elapsed colour and 43 of overflow.
		final int referenceLengthX = (int) ((lengthX * referenceTime) / timeValue);
		final int overReferenceLengthX = lengthX - referenceLengthX;
		final int overReferenceOriginX = originX + referenceLengthX;
		g.setColor(elapsedColour);
		g.fillRect(originX, originY, referenceLengthX, lengthY);
		g.setColor(overflowColour);
		g.fillRect(overReferenceOriginX, originY, overReferenceLengthX, lengthY);
	}


}
