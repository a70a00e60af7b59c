package gpi.pattern;

/**
 * A node within a tree.
 */
public interface TreeNode {

    /**
     * Parameterless form of Tree.isLeaf, asked of the node itself.
     */
    public boolean isLeaf();
}
