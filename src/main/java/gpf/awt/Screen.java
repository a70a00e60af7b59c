/*
 * Reads the screen size once from Device's toolkit when the class loads and fixes padding at 8;
 * setBounds places a component by fractions of that size.
 */
package gpf.awt;

import java.awt.Component;
import java.awt.Dimension;

public class Screen extends Device {

	public static Dimension size;
	public static int padding;

	static {
		size =Screen.toolkit.getScreenSize();
		padding = 8;
	}

	public static void setBounds(float left, float top, float right,
			float bottom, Component c) {
		int width = size.width;
		int height = size.height;
		// On a 1600x900 screen, left 0.25, top 0, right 0.75, bottom 0.5 gives bounds
		// (400,0,800,450); the casts truncate fractions.
		c.setBounds((int) (left * width), (int) (top * height),
				(int) ((right - left) * width), (int) ((bottom - top) * height));
	}

	public static int getWidth() {
		return size.width;
	}

	public static int getHeight() {
		return size.height;
	}

	public static int getPadding() {
		return padding;
	}

}
