/*
 * Colors a date by where it falls in the year: the day of the year is scaled into 0..1 and looked
 * up in a five-stop ColorMap whose first and last colors are equal, so the end of the year matches
 * its start.
 */
package gpm.awt.organiser;

import gpf.time.Time;

import gpx.imaging.ColorMap;

import java.awt.Color;

/**
 * Map a translucent color to a date using the season of the year.
 * 
 */
public class DateColorUsingSeason implements DateColorModel
{
	protected ColorMap map;

	public DateColorUsingSeason()
	{
		float[] stops =
			{ 0, 0.25f, 0.5f, 0.75f, 1.0f };
		float[][] colors =
			{ {0.85f, 0.85f, 1}, // winter
			{0.85f, 1, 0.85f},
			{1, 1, 0.85f},
			{1, 0.85f, 0.85f},
			{0.85f, 0.85f, 1} };
		map = new ColorMap(colors, stops);
	}

	@Override
	public Color getColor (long date, float alpha)
	{
		// Because this divides by 365, a day number above 365 gives t over 1, and the clamp below
		// caps it at 1.
		float t = Time.getDayOfYear(date) / 365.0f;

		if (t > 1)
			t = 1;

		return map.get(t, alpha);
	}

	@Override
	public Color getColor (long date)
	{
		float alpha = 1.0f;
		float t = Time.getDayOfYear(date) / 365.0f;

		if (t > 1)
			t = 1;

		return map.get(t, alpha);
	}
}
