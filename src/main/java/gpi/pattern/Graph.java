package gpi.pattern;

import java.util.List;

/**
 * Nodes and links are both addressed by int index.
 */
public interface Graph<T> {

    public int getNodeCount();

    public int getLinkCount();

    public T getNode(int node);

    /**
     * Returns the link as an int array, the same form as the entries of getLinks.
     */
    public int[] getLink(int link);

    /** List of links as edges just connecting two nodes */
    public List<int[]> getLinks();

    /** List of nodes */
    public List<T> getNodes();
}
