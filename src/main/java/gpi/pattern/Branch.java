package gpi.pattern;

import gpi.core.Disposable;
import gpi.core.Duplicable;

/**
 * Node belonging to a tree
 */
public interface Branch<N, B, L> extends TreeNode, Parent<N, L>, Child<B>, Duplicable<N>, Disposable {
}
