package gpf.awt.irdv;

import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Set;

/**
Utility functions for sample model implementations.
*/
public abstract class AbstractSampleModel implements SampleModel{

	/**
	The dimension.
	*/
	protected int dimension = -1;

	/**
	The change listeners.
	*/
	protected Set<SampleModelListener> listeners = new HashSet();

	/**
	Register a listener for changes.
	@params listener the new listener
	*/
	public void addListener(SampleModelListener listener){
		// The set is a HashSet, so adding the same listener twice registers it once, and listeners
		// are notified in no fixed order.
		listeners.add(listener);
	}

	/**
	Deregister a listener for changes.
	@params listener the old listener
	*/
	public void removeListener(SampleModelListener listener){
		listeners.remove(listener);
	}

	/**
	Notify all listeners that samples have been added.
	@param source the changed model
	@param samples the added sample vectors
	*/
	protected void fireSamplesAdded(Object source, double[]... samples){
		// Iterates the live set, so a listener that adds or removes listeners during notification
		// causes a ConcurrentModificationException.
		for(SampleModelListener l : listeners){
			// Every listener receives the same samples array, so changes one listener makes to it
			// are seen by the next.
			l.samplesAdded(source, samples);
		}
	}

	/**
	Notify all listeners that samples have been removed.
	@param source the changed model
	@param samples the removed sample vectors
	*/
	protected void fireSamplesRemoved(Object source, double[]... samples){
		for(SampleModelListener l : listeners){
			l.samplesRemoved(source, samples);
		}
	}

	/**
	Notify all listeners that samples have been inserted.
	@param source the changed model
	@param samples the inserted sample vectors
	*/
	protected void fireSamplesInserted(Object source, double[]... samples){
		for(SampleModelListener l : listeners){
			l.samplesInserted(source, samples);
		}
	}

	/**
	Notify all listeners that bounds have changed.
	@param source the changed model
	@param bounds the new bounds
	*/
	protected void fireBoundsChanged(Object source, Rectangle2D bounds){
		for(SampleModelListener l : listeners){
			l.boundsChanged(source, bounds);
		}
	}

	private static void print(String message){}
	private static void debug(String message){}
	/**
	 * Only warn produces output; print and debug discard their message.
	 */
	private static void warn(String message){_ag_out(message);}
	private static void _ag_out(String message){
		// Indents by one space per stack frame, so messages from deeper calls appear further
		// right.
		final int depth = Thread.currentThread().getStackTrace().length - 1;
		final StringBuilder builder = new StringBuilder();
		for(int index = 0; index < depth; index++){
			builder.append(' ');
		}
		builder.append(message);
		System.out.println(builder);
	}
}
