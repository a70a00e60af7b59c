// Stand-in for the old JDK-internal JPEG codec (com.sun.image.codec.jpeg), which no JDK or registry
// serves now: only the members this project calls, encoding through javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

/**
 * Makes JPEG encoders.
 */
public class JPEGCodec {

	/**
	 * @return an encoder that writes to dest; the caller closes dest.
	 */
	public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
		return new JPEGImageEncoder(dest);
	}
}
