/*
 * Keeps a set of change listeners and tells each one when fireChanged is called; because the set
 * is a HashSet, a listener added twice is held once, and the notification order is not fixed.
 */
package gpf.awt.irdv;

import java.util.HashSet;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
Utility functions for sampled scattered plot models.
*/
public abstract class AbstractScatteredPlotModel implements ScatteredPlotModel{

	/**
	The change listeners.
	*/
	protected Set<ChangeListener> listeners = new HashSet<ChangeListener>();

	public void addChangeListener(ChangeListener l){
		listeners.add(l);
	}

	/**
	Notify all listeners that this model has changed.
	*/
	public void fireChanged(){
		// The event is created only once a listener is found, then shared by all listeners, with
		// this model as its source.
		ChangeEvent event = null;
		for(ChangeListener l : listeners){
			if(event == null){
				event = new ChangeEvent(this);
			}
			l.stateChanged(event);
		}
	}

	public void removeChangeListener(ChangeListener l){
		listeners.remove(l);
	}

	private static void print(String message){}
	private static void debug(String message){}
	private static void warn(String message){_ag_out(message);}
	private static void _ag_out(String message){
		final int depth = Thread.currentThread().getStackTrace().length - 1;
		final StringBuilder builder = new StringBuilder();
		for(int index = 0; index < depth; index++){
			builder.append(' ');
		}
		builder.append(message);
		System.out.println(builder);
	}
}
