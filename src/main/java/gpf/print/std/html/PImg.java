/*
 * Loads an image from the source element's path at construction and sizes it from explicit width
 * and height attributes, falling back to the image's own dimensions. Painting draws a scaled copy
 * that is cached and rebuilt only when its size differs from the requested size.
 */
package gpf.print.std.html;

import gpf.awt.JModal;

import gpx.html.htom.Img;
import gpx.imaging.Tools;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

public class PImg extends PHTMLElement<Img> {
	/**
	 * -1 marks an absent attribute, so the size falls back to the image's dimensions.
	 */
	protected int height = -1;
	protected File source;
	protected int width = -1;
	protected BufferedImage image;
	protected Image scaledImage;
	public PImg(Img src) {
		String h = src.height();
		String w = src.width();
		String s = src.source();
		// Integer.parseInt throws NumberFormatException when an attribute is not a plain integer.
		if (h != null)
			this.height = Integer.parseInt(h);
		if (w != null)
			this.width = Integer.parseInt(w);
		if (s != null)
			this.source = new File(s);
		else
			source = null;
		if (source != null) {
			System.out.println("IMAGE SOURCE:" + source.getAbsoluteFile());
			// When the file is missing or cannot be read, a warning is shown and image stays null,
			// so the size comes only from the attributes, or 0.
			if (source.exists()) {
				try {
					this.image = Tools.loadBufferedImage(source.toString());
				} catch (IOException e) {
					JModal.warn("could not load image (i/o exception)");
				}
			} else {
				JModal.warn("image not found:\n" + source.getAbsoluteFile());
			}
		}
	}
	/**
	 * Each dimension falls back on its own. For example, a width attribute of 200 with no height
	 * on a 400x300 image gives 200x300, which is not proportional.
	 */
	public Dimension getPreferredSize() {
		int h;
		if (height != -1)
			h = height;
		else if (image != null)
			h = image.getHeight();
		else
			h = 0;
		int w;
		if (width != -1)
			w = width;
		else if (image != null)
			w = image.getWidth();
		else
			w = 0;
		return new Dimension(w, h);
	}
	public void setBounds(int x, int y, int width, int height) {
		this.bounds = new Rectangle(x, y, width, height);
	}
	public void paint(Graphics2D g) {
		System.out.println("size for image rendering: " + this.width + "X" + this.height);
		// Rescales only when no cached copy matches the requested width and height.
		if (!validateScaledImage(this.width, this.height) && image != null) {
			System.out.println("scale image");
			this.scaledImage = image.getScaledInstance(this.width, this.height, Image.SCALE_SMOOTH);
		}
		// Nothing is drawn when no image was loaded.
		if (this.scaledImage != null)
			g.drawImage(scaledImage, 0, 0, null);
	}
	protected boolean validateScaledImage(int width, int height) {
		if (scaledImage == null) {
			return false;
		} else {
			if (scaledImage.getWidth(null) != width) {
				return false;
			} else if (scaledImage.getHeight(null) != height) {
				return false;
			} else
				return true;
		}
	}
	private static void print(String m) {
	}
	private static void debug(String m) {
	}
	private static void warn(String m) {
		_ag_out(m);
	}
	// prints the message indented by the current call stack depth
	private static void _ag_out(String m) {
		int depth = Thread.currentThread().getStackTrace().length - 1;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < depth; i++)
			sb.append(' ');
		sb.append(m);
		System.out.println(sb);
	}
}
