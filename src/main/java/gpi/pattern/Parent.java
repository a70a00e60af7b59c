/*
 * Indexed child access and count, plus labelled child addition with a replace flag, and child
 * removal.
 */
package gpi.pattern;

public interface Parent<N, L> {

    public N getChild(int index);

    public int indexOfChild(N branch);

    public N addChild(L label, N branch, boolean replace);

    public N removeChild(N branch);

    public int childCount();

}
