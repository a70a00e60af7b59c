/*
 * Keeps a set of listeners and hands a single event object to each of them whenever fireGraphEvent
 * is called.
 */
package gpf.pattern;

import java.util.HashSet;

public class GraphEventDispatcher	{
	//--------------------------------------------------------------------------
	public HashSet<GraphEventListener> listeners = new HashSet<GraphEventListener>();
	
	public void addGraphEventListener(GraphEventListener listener)	{
		listeners.add(listener);
	}

	public void removeGraphEventListener(GraphEventListener listener)	{
		listeners.remove(listener);
	}
	
	//--------------------------------------------------------------------------
	/**
	 * call when any node is inserted, updated or deleted under this tree.
	 */
	public void fireGraphEvent(Object source, Object node, GraphEvent.Type type)	{
		GraphEvent event = null;
		for (GraphEventListener listener: listeners)	{
			// The event is built only when at least one listener exists, and that one instance is
			// shared by all listeners.
			if (event == null)	{
				event = new GraphEvent(source, node, type);
			}
			listener.graphEventOccured(event);
		}
	}
}
