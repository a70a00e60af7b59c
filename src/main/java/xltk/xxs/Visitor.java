/*
 * Callback pair for node traversal: visit when entering a node, and exit when leaving it.
 */
package xltk.xxs;

public interface Visitor {
    void visit(Node node);

    void exit(Node node);
}
