/*
 * Extends Tree with adding branches, optionally at an index, plus duplicating, detaching and
 * deleting by index.
 */
package gpi.pattern;

public interface MutableTree<N, B> extends Tree<N, B> {

    public Object add(N parent, B branch);

    public Object add(N parent, B branch, int index);

    public Object duplicate(N branch);

    public Object detach(B parent, int index);

    public void delete(B parent, int index);

}
