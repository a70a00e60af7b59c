package gpx.imaging;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

/**
* Use one band of each pixel as an angle to displace pixels; brighter pixels are displaced further.
*
*/


public class UnrealComposite  implements Composite {

	protected float cycles;
	protected float displace;
	/**
	 * Must be a valid band index of the source, below 4.
	 */
	public int rotationChannel;

  public UnrealComposite( float cycles, float displace, int rotationChannel){
  		this.cycles=cycles;
  		this.displace=displace;
  		this.rotationChannel = rotationChannel;
  }

	/**
	 * Colour models and hints are ignored. Every call returns a new context carrying the same
	 * three parameters.
	 */
	public CompositeContext createContext( ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
   			return new UnrealCompositeContext( cycles, displace, rotationChannel);
	}
}
