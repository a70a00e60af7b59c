/*
 * Single accessor returning a branch layout of type T.
 */
package gpi.pattern;

public interface BranchLayout<T> {

    public T getBranchLayout();
}
