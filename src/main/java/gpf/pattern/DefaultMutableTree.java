package gpf.pattern;

import gpf.util.Format;

import gpi.pattern.Child;
import gpi.pattern.MutableTree;
import gpi.pattern.Parent;
import gpi.pattern.TreeNode;

/**
 * a mutable tree whose branches are {@link Parent}s; add(), detach() and
 * delete() act directly on the child list of the given parent.
 **/
public class DefaultMutableTree<N> implements MutableTree<N, Parent<N,Object>>	{
	public static final boolean DEBUG = true;
	public static final boolean VERBOSE = true;
	public static final boolean WARN = true;

	/**
	 * Passes a null position and unique=false to the parent, so where the node lands is left to
	 * the parent's addChild, and an already present node is not refused here.
	 */
	public Object add(N node, Parent<N,Object> parent)	{
		return parent.addChild(null, node, false);
	}


	/**
	 * The index is boxed and passed as the position object, with unique=false.
	 */
	public Object add(N node, Parent<N,Object> parent, int index)	{
		return parent.addChild(index, node, false);
		
	}

	public Object duplicate(Object node)	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * remove a node from the tree, and return it.
	 * @param parent
	 * @param index
	 * @return removed node from list, or null if node was not in list.
	 */
	public Object detach(Parent<N,Object> parent, int index)	{
		// Looks the child up by index, then removes it by value. With DefaultParent, an equal node
		// earlier in the list is the one removed. An out-of-range index throws from getChild
		// before anything is removed.
		return parent.removeChild(getChild(parent, index));
	}
	
	public void delete(Parent<N,Object> parent, int index)	{
		parent.removeChild(getChild(parent, index));
	}

	public N getChild(Parent<N,Object> parent, int index)	{
		return parent.getChild(index);
	}

	public int getChildCount(Parent<N,Object> parent)	{
		return parent.childCount();
	}

	public int getIndexOfChild(Parent<N,Object> parent, N node)	{
		return parent.indexOfChild(node);
	}

	public boolean isLeaf(N node)	{
		// Every node must implement TreeNode, or this throws ClassCastException.
		return ((TreeNode)node).isLeaf();
	}

	@SuppressWarnings("unchecked")
	public Parent<N,Object> getParent(N node)	{
		// Every node must implement Child. The cast to Parent is unchecked.
		return (Parent<N,Object>)((Child)node).getParent();
	}

	public void print(Object ...objects)	{
		StringBuffer sb = new StringBuffer();
		for (Object object: objects) sb.append(Format.toString(object));
		System.out.println(getClass().getName() + ": " + sb);
	}

	public void debug(Object ...objects)	{
		// Output is gated by VERBOSE, not by DEBUG.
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
