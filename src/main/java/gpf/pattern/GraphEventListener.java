/*
 * Callback implemented by anything registered with GraphEventDispatcher to receive events.
 */
package gpf.pattern;

public interface GraphEventListener	{
	public abstract void graphEventOccured(GraphEvent event);
}
