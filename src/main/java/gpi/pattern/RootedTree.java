/*
 * Tree with a gettable and settable root of branch type B.
 */
package gpi.pattern;

@SuppressWarnings("hiding")
public interface RootedTree<N, B> extends Tree<N, B>, Rooted<B> {
}
