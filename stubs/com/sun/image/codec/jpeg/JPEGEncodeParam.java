// Stand-in for the old JDK-internal JPEG codec (com.sun.image.codec.jpeg), which no JDK or registry
// serves now: only the members this project calls, encoding through javax.imageio.
package com.sun.image.codec.jpeg;

/**
 * Encoding settings of a JPEGImageEncoder: the quality only.
 */
public class JPEGEncodeParam {

	/** 0.0f (smallest file) to 1.0f (best image); 0.75f as in the old codec */
	protected float quality = 0.75f;

	/**
	 * @param quality 0.0f to 1.0f
	 * @param forceBaseline kept for the old signature; javax.imageio writes baseline tables
	 */
	public void setQuality(float quality, boolean forceBaseline) {
		this.quality = quality;
	}
}
