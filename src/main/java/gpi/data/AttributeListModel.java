/*
 * Interface for a string-keyed attribute list offering keys, values, per-key models, and listeners
 * for added or removed attributes.
 */
package gpi.data;

/**
 * @param <M>
 * @category Meta-Data Interface
 */
public interface AttributeListModel<M> {
	public M getAttributeModel(String key);

	public String[] getAttributeKeys();

	public String getAttributeValue(String key);

	public void setAttributeValue(String key, String value);

	/**
	 * Reports whether new keys may be added; this interface declares no add method.
	 */
	public boolean allowAddAttribute();

	public void addAttributeListModelListener(
			AttributeListModelListener l);

	public void removeAttributeListModelListener(
			AttributeListModelListener l);
}
