package gpf.awt.form;

/**
 * 
 * like table model provides three declared interfaces for obtaining 
 * values by naming them {@link FormKey} and {@link FormElement} values 
 * 
 * <li> model has ordered keys at indices and i key has optional key class (key name object)
 * 
 * 	the model can be identified regarding properties < k1 (getKeyClass(1)), k2(getKeyClass(2)), ...> 
 * 	or by regarding properties < [index, key], [optional, key class] > for any requested key
 * 
 * 
 */
public interface FormModel {

	/**
	 * get the number of entries/keys the model holds
	 * 
	 * @return number of keys
	 */
	public int getEntryCount();

	/**
	 * get key identifier at given index
	 * 
	 * @param index index
	 */
	public Object getKey(int index);

	/**
	 * Get value for given key. Value can be null 
	 * 
	 * @param key key identifier
	 * @return value for given key
	 */
	public Object getValue(Object key);
	
	/**
	 * get class for values of given column. Most likely just returning Object.class or null
	 * 
	 * @param key 
	 * @return expected class of values
	 */
	public Object getValueClass(Object key);
	
	/**
	 * For given column return attached object key class - e.r. key name. It can just describe type of
	 * object e.g. key, value, sum ...
	 * 
	 * @param index index
	 * @return expected name object class of object at given index
	 */
	public Object getKeyClass(int index);

	/**
	 * Check if model value for given key can be edited
	 * 
	 * @param key key identifier
	 * @return if model value for given key can be edited
	 */
	public boolean isValueEditable(Object key);

	/**
	 * Set value for given key. Value can be null 
	 * 
	 * @param key key identifier
	 * @param value new value for given key
	 */
	public void putValue(Object key, Object value);

	/**
	 * Add listener of changes in form model
	 * 
	 * @param listener model listener
	 */
	public void addFormModelListener(FormModelListener listener);
	
	/**
	 * Remove model listener if exists, or ignore this call otherwise
	 * 
	 * @param listener model listener
	 */
	public void removeFormModelListener(FormModelListener listener);
}
