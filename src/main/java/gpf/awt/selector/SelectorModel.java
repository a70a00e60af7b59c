package gpf.awt.selector;

/**
 * H is the hint type used to look up, create and change items; the items themselves are plain
 * Objects.
 */
public interface SelectorModel<H> {
	public boolean allowExtend();
	public boolean allowRemove();
	public boolean allowChange();
	public boolean containsItemForHint(H hint);
	public Object itemForHint(H hint);
	public int indexOfItem(Object item);
	public int getItemCount();
	public Object getItem(int i);
	public Object getSelectedItem();
	public Object createItem(H hint);
	/**
	 * change an element of the model
	 * @param item element to change
	 * @param hint additional hint that specifies how to change the element
	 */
	public void changeItem(Object item, H hint);
	public void selectItem(Object item);
	public void addItem(Object item);
	public void removeItem(Object item);	
}
