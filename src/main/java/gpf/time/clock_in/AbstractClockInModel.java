package gpf.time.clock_in;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the change listeners of a ClockInModel; subclasses call fireChanged when their counters
 * change.
 */
public abstract class AbstractClockInModel implements ClockInModel {

	protected List<ChangeListener> listeners = new ArrayList<ChangeListener>();

	public void addChangeListener(ChangeListener l) {
		listeners.add(l);
	}

	public void removeChangeListener(ChangeListener l) {
		listeners.remove(l);
	}

	/**
	 * Sends one ChangeEvent, with this model as source, to every listener.
	 */
	protected void fireChanged() {
		ChangeEvent e = new ChangeEvent(this);
		for (ChangeListener l : new ArrayList<ChangeListener>(listeners)) {
			l.stateChanged(e);
		}
	}
}
