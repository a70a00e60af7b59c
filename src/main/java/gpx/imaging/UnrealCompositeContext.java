/*
 * Displaces pixels for UnrealComposite: for each pixel where the source and destination bounds
 * overlap, one source band sets an angle and the pixel's brightness sets a distance. The source
 * pixel found at that offset is written to dstOut, and dstIn supplies only bounds.
 */
package gpx.imaging;

import java.awt.CompositeContext;
import java.awt.Rectangle;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
* Composite context doing the pixel displacement.
*
* @see UnrealComposite
*/


public class UnrealCompositeContext implements CompositeContext {

	public int rotationChannel=0;
	public float cycles, displace;

  	public UnrealCompositeContext( float cycles, float displace, int rotationChannel) {
  			 this.cycles = cycles;
  			 this.displace=displace;
  			 this.rotationChannel=rotationChannel;
	}

	public void dispose() {} // do nothing

	public void compose( Raster src, Raster dstIn, WritableRaster dstOut) {

		int bands = src.getNumBands();
    	int dstInBands = dstIn.getNumBands();
    	int minSrcDstBands = Math.min(src.getNumBands(), dstIn.getNumBands());

    	Rectangle bounds = src.getBounds().intersection(dstIn.getBounds());

    	int x0 = bounds.x;
    	int y0 = bounds.y;
    	int x1 = x0+bounds.width;
    	int y1 = y0+bounds.height;

    	// Reused for both reads of a pixel; it holds four bands.
    	int[] srcPixelData = new int[4];

    	// With cycles 1, a band value of 128 gives an angle of pi.
    	float cyclesRad = (float) (Math.PI*cycles / 128.0);

    	for( int y = y0; y < y1; y++) { // loop over destination pixels
      		for( int x=x0; x < x1; x++) {

      				try {

          				src.getPixel(x,y,srcPixelData);

          				float gf;

          				gf=srcPixelData[rotationChannel];

          				float angle = gf*cyclesRad;

          				// Needs at least three bands; white (255,255,255) gives about 0.996, and
          				// squaring it means dark pixels barely move.
          				float brightness = (srcPixelData[0]+srcPixelData[1]+srcPixelData[2]) / 768.0f;

          				float amount = brightness*brightness*displace;

          				// An offset outside src throws, which lands in the catch below.
          				src.getPixel( (int) (x + (float) Math.cos(angle) * amount), (int) (y + (float) Math.sin(angle) * amount),srcPixelData);
          				dstOut.setPixel(x,y,srcPixelData);

          			} catch (Exception e){
          				// out of range
          				dstOut.setPixel(x,y,srcPixelData);

					}

      		}
    	}

	}

}
