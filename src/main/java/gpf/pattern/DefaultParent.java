package gpf.pattern;

import gpf.util.Lists;

import gpi.pattern.Parent;

import java.util.ArrayList;

/**
 * a simple parent. uses defaults lists as child storage and does not
 * check for tree consistency.
 */
public class DefaultParent<C,L> implements Parent<C,L>	{
	/**
	 * the child list.
	 */
	public ArrayList<C> children = new ArrayList<C>();

	/**
	 * add a child at an arbitrary place in the child list.
	 */
	public C addChild(L position, C child, boolean unique) {
		// Placement, including what a null position means, and the meaning of unique are decided
		// by Lists.add. Its result is returned as is.
		return Lists.add(position, child, children, unique);
	}

	/**
	 * the child count.
	 */
	public int childCount()	{	return children.size();	}

	/**
	 * get a child at an index.
	 */
	public int indexOfChild(C child)	{	return children.indexOf(child);	}

	/**
	 * get a child at an index.
	 */
	public C getChild(int index)	{	return children.get(index);	}

	/**
	 * remove a child, and return the removed child.
	 * @return removed child object, or null if the child
	 * was not in the list.
	 */
	public C removeChild(C child)	{
		// ArrayList.remove(Object) drops only the first element equal to child, so any later equal
		// children stay in the list.
		if (children.remove(child))	return child;
		return null;
	}
	
	
	
}
