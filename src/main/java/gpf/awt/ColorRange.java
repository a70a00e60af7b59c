package gpf.awt;

import java.awt.Color;

/**
 * Maps a float onto a colour by linear blending over two segments, min to median and median to
 * max. The three colours must be set, as float arrays or as Colors, before get is called.
 */
public class ColorRange {	
	protected float min, max, median;
	protected float[] minColor, medianColor, maxColor;
	protected float[] buffer = new float[4];
	
	public float[] getMaxColor() {
		return maxColor;
	}

	public void setMaxColor(float[] maxColor) {
		this.maxColor = maxColor;
	}

	public float[] getMedianColor() {
		return medianColor;
	}

	public void setMedianColor(float[] medianColor) {
		this.medianColor = medianColor;
	}

	public float[] getMinColor() {
		return minColor;
	}

	public void setMinColor(float[] minColor) {
		this.minColor = minColor;
	}

	public ColorRange(float min, float max, float median) {
		this.min = min;
		this.max = max;
		this.median = median;
	}
	
	/**
	 * Values outside the range are clamped first. With min 0, median 50, max 100 and value 25,
	 * percent is 0.5, so each channel is the average of the min and median colours. A value equal
	 * to median takes the second segment with percent 0. Only three components are read, so arrays
	 * from getComponents that carry alpha also work.
	 */
	public Color get(float value) {
		float[] RGB = new float[3];
		if(value < min) value = min;
		if(value > max) value = max;
		
		if(value < median) {
			float percent = (value - min) / (median - min);
			for(int i = 0; i < 3; i++) {
				RGB[i] = minColor[i] * (1f - percent) + percent * medianColor[i];
			}
		}else {
			float percent = (value - median) / (max - median);
			for(int i = 0; i < 3; i++) {
				RGB[i] = medianColor[i] * (1f - percent) + percent * maxColor[i];
			}			
		}

		// Color's float constructor rejects components outside 0 to 1, so each channel is clamped
		// before it is built.
		for(int i = 0; i < 3; i++) {
			if(RGB[i] < 0) RGB[i] = 0f;
			if(RGB[i] > 1) RGB[i] = 1f;

		}
		
		return(new Color(RGB[0], RGB[1], RGB[2]));
	}
	
	/**
	 * Copies the components of the color for <code>value</code> into <code>array</code>.
	 * @param value
	 * @param array
	 * @param offset
	 * @param length
	 */
	public void get(float value, float[] array, int offset, int length) {
		Color color = get(value);
		// buffer receives four RGBA components with alpha 1, so length may be at most 4.
		color.getComponents(buffer);
		System.arraycopy(buffer, 0, array, offset, length);
	}

	public void setMaxColor(Color maxColor) {
		this.maxColor = maxColor.getComponents(null);
	}

	public void setMedianColor(Color medianColor) {
		this.medianColor = medianColor.getComponents(null);
	}

	public void setMinColor(Color minColor) {
		this.minColor = minColor.getComponents(null);
	}
}
