package gpf.pattern;

import gpf.topic.RelativeLocation;
import gpf.util.Format;

import gpi.core.ReturnValueException;
import gpi.pattern.Tree;
import gpi.topic.Position;

import javax.swing.tree.TreePath;

/**
 * location referenced relative to and element of a tree or other graph
 * structure, using an index path as a reference. NOTE: as the {@link TreePath}
 * is not mutable, this locator does not have interactive correspondance with 
 * the tree it is the locator to, and so should be recalculated after any move in
 * the tree.
 *  
 */
public class TreeLocator extends RelativeLocation<Position,TreePath>	{
	public TreeLocator(TreePath reference, Position relation) {
		super(reference, relation);
	}

	/**
	 * when using this locator, consider that the {@link Position} is set
	 * to {@link Position#MATCH} by default.
	 */
	public TreeLocator(TreePath reference) {
		super(reference, Position.MATCH);
	}

	public String toString()	{
		// Prints the relation, then the path nodes joined by "-", each through Format.toString.
		StringBuffer toReturn = new StringBuffer(relation.toString()+"/");
		Object[] path = reference.getPath();
		for (int i=0; i<path.length; i++)	{
			toReturn.append(Format.toString(path[i]));
			if (i<path.length-1)	toReturn.append("-");
		}
		return toReturn.toString();
	}

	//--------------------------------------------------------------------------
	public <N,B> N get(Tree<N,B> tree)	throws ReturnValueException	{
		// Only MATCH returns the referenced node as stored. The other positions are resolved
		// against the tree at call time.
		switch(relation.order())	{
		case FIRST: 	return first(tree);
		case LAST: 	return last(tree);
		case PREVIOUS: 	return previous(tree);
		case NEXT: 	return next(tree);
		case MATCH: 	return (N)getLeaf();
		case MISMATCH:	throw new IllegalArgumentException("illegal tree locator position for get():MISMATCH");
		default: throw new IllegalArgumentException("unknown tree locator position:"+relation);
		}
	}

	/**
	 * this only calls {@link Tree#getParent(Object)} with the node this
	 * locator is designating, for traversal simplicity. Note that this does
	 * not return the parent of the node designated by the locator set with
	 * {@link #getInsertionParent(Tree)}.
	 */
	public <N,B> B getParent(Tree<N,B> tree)	throws ReturnValueException {
		return tree.getParent(get(tree));
	}

	public <N,B> N first(Tree<N,B> tree)	throws ReturnValueException	{
		// FIRST looks among the referenced node's own children, whereas PREVIOUS and NEXT look
		// among its siblings.
		return tree.getChild((B)getLeaf(), 0); 
	}
	
	public <N,B> N last(Tree<N,B> tree)	throws ReturnValueException	{
		B leaf = (B)getLeaf();
		return tree.getChild(leaf, tree.getChildCount(leaf)-1);
	}
	
	public <N,B> N previous(Tree<N,B> tree)	throws ReturnValueException	{
		N leaf = (N)getLeaf(); 
		B leafParent = (B)getLeafParent(); 
		int index = tree.getIndexOfChild(leafParent, leaf); 
		
		// Neighbours are found by the leaf's current index in its parent, so a stale path resolves
		// against the tree as it is now.
		return tree.getChild(leafParent, index-1);
	}

	public <N,B> N next(Tree<N,B> tree)	throws ReturnValueException	{
		N leaf = (N)getLeaf(); 
		B leafParent = (B)getLeafParent(); 
		int index = tree.getIndexOfChild(leafParent, leaf);
		
		return tree.getChild(leafParent, index+1);
	}
	
	
	
	//--------------------------------------------------------------------------
	public Object getLeaf()	{
		return reference.getLastPathComponent();
	}
	
	public Object getLeafParent()	{
		// Needs a path of at least two components. For a root-only path the index is -1, and
		// TreePath throws IllegalArgumentException.
		return reference.getPathComponent(reference.getPathCount()-2);
	}
	
	//--------------------------------------------------------------------------
	/**
	 * @return the childIndex from the parent designated by this locator, or the parent index
	 * from the leaf, depending on the position of this locator.
	 */
	public <N,B> int getInsertionIndex(Tree<N,B> tree)	{
		// Worked example: with the leaf at index 2 among its siblings, PREVIOUS gives 2 and NEXT
		// gives 3. Both shift later siblings right.
		switch(relation.order())	{
		case FIRST: 	return 0;
		// LAST appends under the leaf itself, at its current child count.
		case LAST: 	return tree.getChildCount((B)getLeaf());
		case PREVIOUS: 	return getLeafIndex(tree);
		case NEXT: 	return getLeafIndex(tree) + 1;
		case MATCH: 	throw new IllegalArgumentException("illegal tree locator position for insertion: MATCH");
		case MISMATCH:	throw new IllegalArgumentException("illegal tree locator position for insertion: MISMATCH");
		default: throw new IllegalArgumentException("unknown tree locator position"+relation);
		}
	}
	
	public <N,B> B getInsertionParent(Tree<N,B> tree)	{
		// Must agree with getInsertionIndex. When exotopic(), the index counts among the leaf's
		// siblings; otherwise it counts among the leaf's own children.
		if (relation.exotopic())	{
			return (B)getLeafParent(); 
		}
		else	{	
			return (B)getLeaf();
		}
	}
	
	/**
	 * shortcut method.
	 */
	public <N,B> int getLeafIndex(Tree<N,B> tree)	{
		Object leaf = getLeaf();
		return tree.getIndexOfChild((B)getLeafParent(), (N)leaf);
	}
}
