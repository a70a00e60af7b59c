/*
 * Listener bookkeeping for string-keyed free-form models: a listener set, a single-row change
 * broadcast, and a whole-form change sent as a null event. Duplicate registrations are ignored and
 * notification order is unspecified.
 */
package gpf.awt.form;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractFreeFormModel implements FreeFormModel
{
	// -----------------------------------------------------------------------
	// listeners
	// -----------------------------------------------------------------------
	
	/**
	 * list (set) of {@link FormModelListener}s listening to this model
	 */
	protected Set<FormModelListener> listeners = new HashSet<FormModelListener>();

	// -----------------------------------------------------------------------
	// listening methods
	// -----------------------------------------------------------------------
	
	public void addFormModelListener(FormModelListener l)
	{
		listeners.add(l);
	}

	public void removeFormModelListener(FormModelListener l)
	{
		listeners.remove(l);
	}

	public void fireChanged(int row)
	{
		// The event is created only when at least one listener exists, then shared by all of them.
		FormModelEvent e = null;
	
		for (FormModelListener l : listeners)
		{
			if (e == null)
				e = new FormModelEvent(FormModelEvent.Type.CHANGED, row);
	
			l.formChanged(e);
		}
	}

	public void fireChanged()
	{
		for (FormModelListener l : listeners)
			l.formChanged((FormModelEvent) null);
	}
}
