/*
 * Lazy Node adds nothing to xltk.xxs.tree.Node and serves as the base of the lazy blocks.
 */
package xltk.xxs.lazy;

public class Node extends xltk.xxs.tree.Node {}
