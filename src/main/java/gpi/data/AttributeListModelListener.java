/*
 * Callbacks receiving the key of an attribute that was added or removed.
 */
package gpi.data;

/**
 * @category Meta-Data Interface
 */
public interface AttributeListModelListener {

	void attributeAdded(String key);

	void attributeRemoved(String key);
}
