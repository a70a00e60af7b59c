/*
 * Checks that DefaultSampleModel tells its SampleModelListener about removed samples as well as
 * added ones.
 */
package gpf.awt.irdv;

import static org.junit.Assert.assertEquals;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DefaultSampleModelTest {

	/** removing samples tells the listening views, as adding does */
	@Test
	public void removedSamplesReachTheListeners() {
		List<double[]> removed = new ArrayList<double[]>();
		DefaultSampleModel model = new DefaultSampleModel();
		model.addListener(new SampleModelListener() {
			public void samplesAdded(Object source, double[]... volume) {}
			public void samplesInserted(Object source, double[]... volume) {}
			public void samplesRemoved(Object source, double[]... volume) {
				removed.addAll(List.of(volume));
			}
			public void boundsChanged(Object sampleModel, Rectangle2D bounds) {}
		});
		double[] second = {2, 5};
		model.addSamples(new double[] {1, 4}, second, new double[] {3, 6});
		// Removal matches the same array reference; the two samples left lie inside the 10 by 10
		// query rectangle.
		model.removeSamples(second);
		assertEquals(2, model.getSamples(new Rectangle2D.Double(0, 0, 10, 10)).length);
		// List equality compares double arrays by reference, so this asserts that the listener got
		// the very array removed.
		assertEquals(List.of(second), removed);
	}
}
