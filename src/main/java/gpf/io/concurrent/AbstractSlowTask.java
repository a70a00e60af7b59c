/*
 * Holds a task's progress listeners and broadcasts progress events to them. The list is created
 * lazily as a copy-on-write list on the first add. fireProgressNotify reads the list through
 * getSlowTaskListeners, so a subclass that overrides that getter changes where events go.
 */
package gpf.io.concurrent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AbstractSlowTask implements SlowTask {

	protected List<SlowTaskListener> slowTaskListeners;

	@Override
	public List<SlowTaskListener> getSlowTaskListeners() {
		return slowTaskListeners;
	}

	public void setSlowTaskListeners(List<SlowTaskListener> slowTaskListeners) {
		this.slowTaskListeners = slowTaskListeners;
	}

	public synchronized void addSlowTaskListener(SlowTaskListener listener) {
		if (slowTaskListeners == null) {
			// Concurrent builds add, remove and fire from their own threads.
			slowTaskListeners = new CopyOnWriteArrayList<SlowTaskListener>();
		}
		slowTaskListeners.add(listener);
	}

	public void fireProgressNotify(ProgressEvent event) {
		// Reading through the getter rather than the field lets overrides, such as a factory's
		// client forwarding, apply.
		List<SlowTaskListener> listeners = getSlowTaskListeners();
		if (listeners == null)
			return;
		for (SlowTaskListener listener : listeners) {
			listener.progressNotify(event);
		}
	}

	public void removeSlowTaskListener(SlowTaskListener listener) {
		slowTaskListeners.remove(listener);
	}

}
