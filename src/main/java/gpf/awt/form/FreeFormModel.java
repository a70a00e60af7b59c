package gpf.awt.form;

public interface FreeFormModel
{
	/**
	 * get value corresponding to a given key
	 */
	public Object getValue(String key);
	
	/**
	 * set value corresponding to a given key
	 */
	public void putValue(String key, Object value);
	
	/**
	 * check if value corresponding to a given key can be modified
	 */
	public boolean getEnabled(String key);
	
	/**
	 * AbstractFreeFormModel only fires CHANGED events or a null event.
	 */
	public void addFormModelListener(FormModelListener l);
	
	public void removeFormModelListener(FormModelListener l);
}
