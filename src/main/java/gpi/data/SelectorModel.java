/*
 * Manages a list of named items reachable by position or by name, with operations to create,
 * rename, delete, load, commit, revert to and select them.
 */
package gpi.data;

/**
 * @category Meta-Data Interface
 */
public interface SelectorModel {
	public String getItem(int ndx);

	public int getItemCount();

	public void renameItem(String from, String to);

	public void deleteItem(String itemName);

	public void loadItem(String itemName);

	public boolean containsItem(String itemName);

	public void commitItem(String itemName);

	public void createItem(String itemName);

	public void revertTo(String itemName);

	public void selectItem(String itemName);

	public int indexOfItem(String itemName);
}
