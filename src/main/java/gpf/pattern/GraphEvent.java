/*
 * Carries one change notification: what happened, the affected node and the object that reported
 * it, all fixed at construction and only readable afterwards.
 */
package gpf.pattern;

import gpf.util.Format;

public class GraphEvent {
	/**
	 * TreeMethods maps each value to a differently shaped TreeModelEvent. STRUCTURE_CHANGED gives
	 * only a path to the node, while the other three also carry one child index and one child.
	 */
	public enum Type { REMOVED, CHANGED, INSERTED, STRUCTURE_CHANGED };
		
	//--------------------------------------------------------------------------
	protected Type type;
	public Type getType() {
		return type;
	}

	//--------------------------------------------------------------------------
	/**
	 * the node inserted, changed or removed by the graph or tree.
	 */
	protected Object node;
	public Object getNode() {
		return node;
	}

	//--------------------------------------------------------------------------
	/**
	 * the source of this event.
	 */
	protected Object source;
	public Object getSource() {
		return source;
	}

	//--------------------------------------------------------------------------
	public GraphEvent(Object source, Object node, Type type)	{
		this.source = source;
		this.node = node;
		this.type = type;
	}

	//--------------------------------------------------------------------------
	public String toString()	{
		return "GraphEvent("+type.toString()+", node: "+Format.toString(node)+", src: "+Format.toString(source)+")";
	}
}
