package gpf.awt.edit;

/**
 * provides methods for edit
 *
 */
public interface EditMethodsModel<L>
{
	/**
	 * remove objects from model and return them back
	 * 
	 * @return if no altered objects than null may be returned
	 */
	public Object[] remove(L path);
	
	/**
	 * remove objects from model
	 */
	public void delete(L path);
	
	/**
	 * called after copy from parameter path to parameter destination
	 * 
	 * @throws EditException
	 */
	public void copy(L src, L dst);
	
	/**
	 * called after copy from parameter objects to parameter destination
	 * 
	 * @throws EditException
	 */
	public void copyData(Object[] src, L dst);
	
	/**
	 * add objects at path
	 */
	public void add(Object[] objects, L path);
	
	/**
	 * called after copy from parameter path 
	 * 
	 * @return objects from model
	 */
	public Object[] get(L path);

	/**
	 * called after drag and drop if a move operation was determined from parameter src to dst
	 * 
	 * @throws EditException
	 */
	public void move(L src, L dst);
}
