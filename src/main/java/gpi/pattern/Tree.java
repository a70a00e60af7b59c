package gpi.pattern;

import gpi.core.ReturnValueException;

/**
 * Directed acyclic graph (DAG)
 */
public interface Tree<N, B> {

    /**
     * Implements a child accessor method
     * @throws ReturnValueException if node is a leaf
     */
    public N getChild(B parent, int index) throws ReturnValueException;

    /**
     * Implements a parent accessor method
     * @throws ReturnValueException if node is a root
     */
    public B getParent(N child) throws ReturnValueException;

    /** @return the number of children */
    public int getChildCount(B parent);

    /** @return the index of child */
    public int getIndexOfChild(B parent, N child);

    /**
     * A node with no child, or atom
     */
    public boolean isLeaf(N node);

}
