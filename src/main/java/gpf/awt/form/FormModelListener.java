package gpf.awt.form;

/**
 * Listener of {@link FormModel} changes.
 * <p>
 * If events array is empty, or there's more than one event, all component should be reloaded and their model requered.
 * If there's just one event, {@link FormModelEvent#getIndex()} returns changed entry index in the model.
 * 
 * 
 */
public interface FormModelListener {

	/**
	 * Method invoked when model was changed
	 * 
	 * @param events list of events describing model change
	 */
	public void formChanged(FormModelEvent... events);
}
