/*
 * Callbacks a sample model sends when samples are added, inserted or removed, or when its bounds
 * change.
 */
package gpf.awt.irdv;

import java.awt.geom.Rectangle2D;

public interface SampleModelListener {

	public abstract void samplesAdded(Object source, double[]... volume);

	// samples are inserted: duplicate samples
	public abstract void samplesInserted(Object source, double[]... volume);

	public abstract void samplesRemoved(Object source, double[]... volume);
	
	public abstract void boundsChanged(Object sampleModel, Rectangle2D bounds);

}
