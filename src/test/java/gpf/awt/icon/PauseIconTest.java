/*
 * Paints a 30-pixel PauseIcon, white fill and no stroke, onto a fresh black RGB image. Row 12 must
 * show bars at columns 9 to 11 and 16 to 18. Pixel (10, 25) must stay black, below the bars.
 */
package gpf.awt.icon;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PauseIconTest {

	/** two bars side by side in the middle third, with a gap between them */
	@Test
	public void paintsTwoBarsSideBySide() {
		BufferedImage image = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
		PauseIcon icon = new PauseIcon(30);
		icon.setStroke(false);
		icon.setFillColor(Color.white);
		Graphics g = image.getGraphics();
		icon.paintIcon(null, g, 0, 0);
		g.dispose();
		StringBuilder row = new StringBuilder();
		for (int x = 0; x < 30; x++)
			row.append(image.getRGB(x, 12) == Color.white.getRGB() ? '#' : '.');
		assertEquals(".........###....###...........", row.toString());
		assertEquals(Color.black.getRGB(), image.getRGB(10, 25));
	}
}
