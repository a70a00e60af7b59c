/*
 * Translates GraphEvents into Swing TreeModelEvents by asking a TreeModel2 for each node's parent
 * and child index. get picks the conversion by event type. Each conversion builds its path with
 * getPathToRoot and packs it through createTreeModelEvent. The inserted, removed and changed
 * conversions return null when the model reports no parent, so callers must handle a null event.
 * The static instance lets static code reach the print helpers.
 */
package gpf.pattern;

import gpf.util.Format;

import javax.swing.event.TreeModelEvent;

/**
 * static methods that provide specific functionnalities related to tree models.
 */
public class TreeMethods	{
	public static TreeMethods instance = new TreeMethods();
	
	public static final boolean DEBUG = true;
	public static final boolean VERBOSE = true;
	public static final boolean WARN = true;

	public static TreeModelEvent get(GraphEvent graphEvent, TreeModel2 model)	{
		
		switch (graphEvent.getType())	{
		case CHANGED: return toTreeNodeChanged(graphEvent,model);
		case STRUCTURE_CHANGED: return toTreeStructureChanged(graphEvent,model);
		case REMOVED: return toTreeNodeRemoved(graphEvent,model);
		case INSERTED: return toTreeNodeInserted(graphEvent,model);
		default: throw new IllegalArgumentException("invalid graph event type:"+graphEvent.getType());
		}
	}

	//--------------------------------------------------------------------------
	public static TreeModelEvent toTreeNodeChanged(GraphEvent graphEvent, TreeModel2 model)	{
		Object changed = graphEvent.getNode();
		Object source = graphEvent.getSource();
		// The root has no parent to report it under, so its change is sent with a path of just the
		// root and with no indices or children.
		if (changed.equals(model.getRoot()))	{
			return createTreeModelEvent(
				source, 
				new Object[]{changed}, 
				null,
				null);
		}
		
		Object parent = model.getParent(changed);
		
		// This runs before the null check; for a null parent getPathToRoot returns null, and the
		// result is then discarded.
		Object[] allParents = getPathToRoot(parent, model);
		if (parent != null) return createTreeModelEvent(
			source, 
			allParents, 
			new int[]{model.getIndexOfChild(parent, changed)},
			new Object[]{changed});
		else return null;
	}

	public static TreeModelEvent toTreeStructureChanged(GraphEvent graphEvent, TreeModel2 model)	{
		Object changed = graphEvent.getNode();
		return createTreeModelEvent(
			graphEvent.getSource(),
			getPathToRoot(changed, model), 
			null,
			null);
	}

	public static TreeModelEvent toTreeNodeInserted(GraphEvent graphEvent, TreeModel2 model)	{
		Object toInsert = graphEvent.getNode();
		// The node must already be attached when this runs, because both its parent and its index
		// are read from the model.
		Object parent = model.getParent(toInsert);
		if (parent == null){
			instance.debug("node parent was null: ",toInsert," in model: ",model);
			return null;
		}
		
		Object source = graphEvent.getSource();
		Object[] path = getPathToRoot(parent, model);
		int[] indices = new int[]{model.getIndexOfChild(parent, toInsert)};
		Object[] nodes = new Object[]{toInsert};
		
		System.out.println("//source:"+source);
		System.out.println("//"+Format.toString(path));
		System.out.println("//"+Format.toString(indices));
		System.out.println("//"+Format.toString(nodes));
		
		return createTreeModelEvent(
				source,
				path,
				indices,
				nodes);
	}

	public static TreeModelEvent toTreeNodeRemoved(GraphEvent graphEvent, TreeModel2 model)	{
		Object toRemove = graphEvent.getNode();
		// Parent and index are read from the model, so this only produces an event while the model
		// still reports a parent for the removed node.
		Object parent = model.getParent(toRemove);
		if (parent== null)	return null;

		
		return createTreeModelEvent(
			graphEvent.getSource(),
			getPathToRoot(parent, model),
			new int[]{model.getIndexOfChild(parent, toRemove)},
			new Object[]{toRemove});
	}

	//--------------------------------------------------------------------------
	public static TreeModelEvent createTreeModelEvent(Object source, Object[] nodeAndParents, int[] childrensIndices, Object[] objects)	{
		return new TreeModelEvent(source, nodeAndParents, childrensIndices, objects);
	}

	//--------------------------------------------------------------------------
	/**
	 * fills an array with the path from the root down to the node.
	 */
	public static Object[] getPathToRoot(Object node, TreeModel2 model)	{
		return getPathToRoot(node, 0, model);
	}

	/**
	 * Walks up through getParent, counting nodes in depth, allocates the array at the root and
	 * fills it on the way back at length - depth. For root R, child A and grandchild B, depth
	 * reaches 3 at R, so R goes to [0], A to [1] and B to [2]. If the chain hits null before the
	 * root, the array starts at the topmost reachable node; a null node at depth 0 gives null.
	 */
	public static Object[] getPathToRoot(Object node, int depth, TreeModel2 model)	{
		Object[] toReturn;
		if (node == null)	{
			if (depth == 0)	{
				return null;
			}
			else	{
				toReturn = new Object[depth];
			}
		}
		else {
			depth++;
			if (node.equals(model.getRoot()))	toReturn = new Object[depth];      
			else	{
				toReturn = getPathToRoot(model.getParent(node), depth, model);
			}
			toReturn[toReturn.length - depth] = node;
		}
		return toReturn;
	}

	//--------------------------------------------------------------------------
	public static String toString(TreeModelEvent event)	{
		if (event == null)	return "TreeModelEvent:null";
		
		Object[] path = event.getPath();
		int[] childIndices = event.getChildIndices();
		Object[] children = event.getChildren();
		
		StringBuffer sb = new StringBuffer();
		sb.append("TreeModelEvent");
		if (path == null)	sb.append("\n\tpath:null");
		else	{
			sb.append("\n\tpath{-");
			for (Object object: path)	sb.append(Format.toString(object) + "-");
		}
		sb.append("}");
		
		if (childIndices == null)	sb.append("\n\tindices:null");
		else	{
			sb.append("\n\tindices{ ");
			for (int i: childIndices)	sb.append(""+ i + " ");
		}
		sb.append("}");
		
		if (children == null)	sb.append("\n\tobjects:null");
		else	{
			sb.append("\n\tobjects{ ");
			for (Object object: children)	sb.append(Format.toString(object) + " ");
		}
		sb.append("}");
		
		return sb.toString();
	}
	
	/**
	 * Joins Format.toString of each argument and prefixes the runtime class name.
	 */
	public void print(Object ...objects)	{
		StringBuffer sb = new StringBuffer();
		for (Object object: objects) sb.append(Format.toString(object));
		System.out.println(getClass().getName() + ": " + sb);
	}

	/**
	 * Like print but only when VERBOSE is set; warn is gated by WARN and adds a WARNING prefix.
	 */
	public void debug(Object ...objects)	{
		if (VERBOSE) {
			StringBuffer sb = new StringBuffer();
			for (Object object: objects) sb.append(Format.toString(object));
			System.out.println(getClass().getName() + ": "+sb);
		}
	}

	public void warn(Object ...objects)	{
		if (WARN) {
			StringBuffer sb = new StringBuffer();
			for (Object object: objects) sb.append(Format.toString(object));
			System.out.println("WARNING: "+getClass().getName() + ": " + sb);
		}
	}
}
