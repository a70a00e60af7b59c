package gpi.traversal;

/**
 * Traversal interface.
 * 
 */
public interface Visitor<T> {
	/**
	 * Visit a target object.
	 * 
	 * @param object
	 *            to be visited.
	 */
	void visit(T object);

	/**
	 * Notify visitor instance that visiting all related objects is complete.
	 */
	void visitCompleted();

	/**
	 * Notify visitor instance that visiting all related objects should be
	 * aborted.
	 */
	void visitAborted();
}
