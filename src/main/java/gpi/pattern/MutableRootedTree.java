/*
 * Tree that is both mutable and has a root of branch type B.
 */
package gpi.pattern;

public interface MutableRootedTree<N, B> extends MutableTree<N, B>, Rooted<B> {
}
