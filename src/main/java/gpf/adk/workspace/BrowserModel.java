/*
 * Holds a browser's current target, a short history of earlier targets with the most recent first,
 * and its listeners. setTarget moves the outgoing target to the front of the history unless it is
 * already there, trims the history to historyMaxCount, then notifies listeners. The target
 * notification comes first, and a history notification follows only if the history changed. Each
 * notification builds one event lazily and shares it among all listeners, so no event is created
 * when none are registered.
 */
package gpf.adk.workspace;

import gpf.adk.event.BrowserEvent;
import gpf.adk.event.BrowserListener;
import gpf.util.Format;

import java.util.ArrayList;
import java.util.List;

public class BrowserModel<D>
{
	protected transient WorkspaceModel<D> parent;
	protected D target;

	public WorkspaceModel<D> getParent()
	{
		return parent;
	}

	public D getTarget()
	{
		return target;
	}

	protected List<BrowserListener<D>> listeners = new ArrayList<BrowserListener<D>>();
	protected List<D> history = new ArrayList<D>();
	/**
	 * The cap is applied by setTarget and setHistory; addToHistory does not enforce it.
	 */
	protected int historyMaxCount = 5;

	public BrowserModel(WorkspaceModel<D> parent)
	{
		this.parent = parent;
	}

	public void addToHistory(D element)
	{
		// Appends at the end, unlike setTarget which inserts at the front, and fires no history
		// event.
		history.add(element);
	}

	public D getHistoryElement(int i)
	{
		return history.get(i);
	}

	public void removeFromHistory(D element)
	{
		history.remove(element);
	}

	public void replaceInHistory(D oldElement, D newElement)
	{
		// If oldElement is absent, indexOf gives -1 and set throws IndexOutOfBoundsException.
		int i = history.indexOf(oldElement);
		history.set(i, newElement);
	}

	public void setTarget(D target)
	{
		System.out.println("BrowserModel - set target:"+target);
		boolean historyChanged = false;

		// Example with cap 5: history [d,c,b,a,z] and target e changing to f gives [e,d,c,b,a],
		// dropping z. If e were already in the history, nothing moves and no history event fires.
		if(this.target !=null && ! history.contains(this.target))
		{
			history.add(0, this.target);
			if(history.size()>historyMaxCount)
			{
				history.remove(history.size()-1);
			}
			historyChanged = true;
		}

		this.target = target;

		// Listeners see the new target before the history event, so a history refresh already
		// reflects the new target.
		fireTargetChanged(target);
		if(historyChanged) fireHistoryChanged();
	}

	public void setHistory(List<D> newHistory)
	{
		this.history = newHistory;
		// Removes from the end until within the cap, so 7 entries lose their last (oldest) 2; the caller's
		// own list is stored and shortened.
		while(history.size()>historyMaxCount)
		{
			newHistory.remove(newHistory.size()-1);
		}
		fireHistoryChanged();
	}

	public List<D> getHistory()
	{
		return history;
	}

	public boolean historyContains(D element)
	{
		return history.contains(element);
	}

	public int indexOfHistoryElement(D element)
	{
		return history.indexOf(element);
	}

	public void addBrowserListener(BrowserListener<D> listener)
	{
		listeners.add(listener);
	}

	public void removeBrowserListener(BrowserListener<D> listener)
	{
		listeners.remove(listener);
	}

	public void fireTargetChanged(D target)
	{
		BrowserEvent<D> event = null;
		for (BrowserListener<D> listener : listeners)
		{
			if(event==null)
				event = new BrowserEvent<D>(BrowserEvent.Type.TARGET_CHANGED, target, this);
			listener.targetChanged(event);
		}
	}

	public void fireHistoryChanged()
	{
		// The event carries a null target, so listeners read the current history from the model
		// itself.
		BrowserEvent<D> event = null;
		for (BrowserListener<D> listener : listeners)
		{
			if(event==null)
				event = new BrowserEvent<D>(BrowserEvent.Type.HISTORY_CHANGED, null, this);
			listener.historyChanged(event);
		}
	}

	public void print(Object... o)
	{
		StringBuffer sb = new StringBuffer();
		for (Object object : o)
		{
			sb.append(Format.toString(object));
		}
		System.out.println(getClass().getName() + ": " + sb);
	}

	public void debug(Object... o)
	{
		if(DEBUG)
		{
			StringBuffer sb = new StringBuffer();
			for (Object object : o)
			{
				sb.append(Format.toString(object));
			}
			System.out.println(getClass().getName() + ": " + sb);
		}
	}

	public void warn(Object... o)
	{
		if(WARN)
		{
			StringBuffer sb = new StringBuffer();
			for (Object object : o)
			{
				sb.append(Format.toString(object));
			}
			System.out.println("WARNING: " + getClass().getName() + ": " + sb);
		}
	}

	public static final boolean DEBUG = true;
	public static final boolean VERBOSE = DEBUG && true;
	public static final boolean WARN = true;
}
