/*
 * Gets the model when its available items change, and the new selection.
 */
package gpf.awt.selector;

public interface SelectorListener {
	public void availChanged(SelectorModel model);
	public void selectionChanged(Object selected);
}
