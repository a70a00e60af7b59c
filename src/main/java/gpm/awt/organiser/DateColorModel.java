package gpm.awt.organiser;

import java.awt.Color;

/**
 * Map a translucent color to a date.
 */
public interface DateColorModel
{
	Color getColor (long date);
	/**
	 * alpha sets the translucency of the returned color.
	 */
	Color getColor (long date, float alpha);
}
