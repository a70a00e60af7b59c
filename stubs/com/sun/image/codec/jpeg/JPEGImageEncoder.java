// Stand-in for the old JDK-internal JPEG codec (com.sun.image.codec.jpeg), which no JDK or registry
// serves now: only the members this project calls, encoding through javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes images as JPEG to one output stream, made by JPEGCodec.createJPEGEncoder.
 */
public class JPEGImageEncoder {

	protected OutputStream out;

	protected JPEGEncodeParam param = new JPEGEncodeParam();

	JPEGImageEncoder(OutputStream out) {
		this.out = out;
	}

	/**
	 * @return new settings with the default quality
	 */
	public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image) {
		return new JPEGEncodeParam();
	}

	public void setJPEGEncodeParam(JPEGEncodeParam param) {
		this.param = param;
	}

	/**
	 * Encodes the image with the current settings. The stream is flushed, not closed.
	 */
	public void encode(BufferedImage image) throws IOException {
		// javax.imageio's JPEG writer refuses alpha, so such images are drawn onto RGB first.
		if (image.getColorModel().hasAlpha()) {
			BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			rgb.createGraphics().drawImage(image, 0, 0, null);
			image = rgb;
		}
		ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
		ImageWriteParam iwp = writer.getDefaultWriteParam();
		iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		iwp.setCompressionQuality(param.quality);
		ImageOutputStream ios = ImageIO.createImageOutputStream(out);
		try {
			writer.setOutput(ios);
			writer.write(null, new IIOImage(image, null, null), iwp);
		} finally {
			writer.dispose();
			// closing the image stream flushes it into out and leaves out open
			ios.close();
		}
		out.flush();
	}
}
