package gpi.traversal;

/**
 * Marker interface encapsulates classes that traverse over objects, arrays,
 * collections, etc.
 * 
 * @see gpi.traversal.Visitor
 */
public interface Traversal<T> {
}
