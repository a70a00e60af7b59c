package gpx.imaging;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
*  Zoom in on image.
*
*/


public class ZoomFilter implements ScalableFilter {

	public float scale = 1f;

	/**
	* Return scale value between 0 (invisible) and 1 (like original) and above up to ... (huge oh my).
	*/

	public float getScale(){
		return scale;
	}

	/**
	* Set scale value between 0 (invisible) and 1 (like original) and above up to ... (huge oh my).
	*/
	public void setScale( float scale){
			this.scale = scale;
	}


	/**
	* Set zoom value between 0 (invisible) and 1 (like original) and above up to ... (huge oh my).
	*/
	public void setAmount( float amount){
			scale = amount;
	}


	/**
	* zoom image.
	*/

	public Image   filter( Image image){

			// Returns the same instance, not a copy.
			if (scale == 1.0f) return image;

			System.out.println ( "zoom filter: rescale by:"+scale);
			int w = image.getWidth( null);
			int h = image.getHeight(null);

			int sw = (int) ((float) w * scale);
			int sh = (int) ((float) h * scale);


			Image scaled = image.getScaledInstance( sw, sh, Image.SCALE_SMOOTH);

			Tools.waitUntilLoaded( scaled );

			BufferedImage dest = Tools.createBufferedImage( image.getWidth( null), image.getHeight(null));
			Graphics2D g = Tools.createGraphics( dest);

			// The output keeps the original size. Scale below 1 leaves a black border and above 1
			// crops. For w=100 and scale 0.5, sw=50 is drawn at x=25.
			g.drawImage( scaled, (w-sw) >> 1, (h-sh) >> 1, null);

			return dest;

	}

}
