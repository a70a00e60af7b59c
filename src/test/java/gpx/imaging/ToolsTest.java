/*
 * Round-trips an image through Tools. A 200x100 red/blue picture is scaled to fit a box, converted
 * back to a BufferedImage, encoded as JPEG, loaded again, and checked for size and colours. A
 * second test points encodeJPEG at a path inside a folder that does not exist, and expects it to
 * return without throwing and without creating the file.
 */
package gpx.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Test;

public class ToolsTest {

	/** 200x100: left half red, right half blue */
	private static BufferedImage redBlue() {
		BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, 100, 100);
		g.setColor(Color.blue);
		g.fillRect(100, 0, 100, 100);
		g.dispose();
		return image;
	}

	private static File temp(String name) {
		// The nanoTime part keeps names from separate runs apart, and deleteOnExit removes the
		// file when the JVM ends.
		File file = new File(System.getProperty("java.io.tmpdir"), "ToolsTest-" + System.nanoTime() + "-" + name);
		file.deleteOnExit();
		return file;
	}

	@Test
	public void savesAScaledImageAsJPEGAndReadsItBack() throws Exception {
		// scaled to fit a 50x50 box, keeping the aspect ratio: 50x25
		Image scaled = Tools.scaleToFit(redBlue(), 50, 50, Image.SCALE_SMOOTH);
		File file = temp("scaled.jpg");
		Tools.encodeJPEG(Tools.imagetoBufferedImage(scaled), file.getPath(), 0.9f);

		BufferedImage back = Tools.loadBufferedImage(file);
		assertEquals(50, back.getWidth());
		assertEquals(25, back.getHeight());
		// The scaled image is 50 pixels wide, with the colour boundary at x=25, so x=10 and x=40
		// sit well inside the red and blue halves, and y=12 is mid-height of 25.
		Color left = new Color(back.getRGB(10, 12)), right = new Color(back.getRGB(40, 12));
		// The loose thresholds (over 200, under 60) leave room for the colour shifts of JPEG
		// compression and smooth scaling.
		assertTrue("left is red: " + left, left.getRed() > 200 && left.getBlue() < 60);
		assertTrue("right is blue: " + right, right.getBlue() > 200 && right.getRed() < 60);
	}

	@Test
	public void aFileThatCannotBeWrittenIsReportedNotThrown() {
		// The parent named "no-such-folder" is never created, so the write cannot succeed.
		File missing = new File(temp("no-such-folder"), "x.jpg");
		Tools.encodeJPEG(redBlue(), missing.getPath(), 0.5f);
		assertFalse(missing.exists());
	}
}
