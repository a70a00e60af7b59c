/*
 * Base for form models that holds a listener set and broadcasts an added, changed or removed event
 * for one row, or a null event for a whole-model change. The set ignores duplicate registrations
 * and notifies in no fixed order. Value and key classes default to Object.class, so subclasses
 * supply entries, values and editability.
 */
package gpf.awt.form;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractFormModel implements FormModel
{
	// -----------------------------------------------------------------------
	// listeners
	// -----------------------------------------------------------------------
	
	/**
	 * list (set) of {@link FormModelListener}s listening to this model
	 */
	protected Set<FormModelListener> listeners = new HashSet<FormModelListener>();

	// -----------------------------------------------------------------------
	// default methods
	// -----------------------------------------------------------------------
	
	public Object getValueClass(Object key)
	{
		return Object.class;
	}

	public Class<?> getKeyClass(int column)
	{
		return Object.class;
	}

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

	public void fireAdded(int row)
	{
		// The event is built lazily on the first listener, so none is created when nobody listens,
		// and every listener then receives the same instance.
		FormModelEvent e = null;

		for (FormModelListener l : listeners)
		{
			if (e == null)
				e = new FormModelEvent(FormModelEvent.Type.ADDED, row);

			l.formChanged(e);
		}
	}

	public void fireChanged(int row)
	{
		FormModelEvent e = null;

		for (FormModelListener l : listeners)
		{
			if (e == null)
				e = new FormModelEvent(FormModelEvent.Type.CHANGED, row);

			l.formChanged(e);
		}
	}

	public void fireRemoved(int row)
	{
		FormModelEvent e = null;

		for (FormModelListener l : listeners)
		{
			if (e == null)
				e = new FormModelEvent(FormModelEvent.Type.REMOVED, row);

			l.formChanged(e);
		}
	}

	public void fireChanged()
	{
		// The cast makes Java wrap null as a one-element array holding null, not a null array, so
		// each listener sees a single null event.
		for (FormModelListener l : listeners)
			l.formChanged((FormModelEvent) null);
	}
}
