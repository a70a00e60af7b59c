package gpf.awt.event;

/**
 * Listener interface for receiving component-specific requests for attention by the user (like a user's selection).
 * 
 * 
 */
public interface AttentionRequestListener {

	/**
	 * Invoked when some component required attention of the user. The user should react on this information, warning or
	 * error in some way - it depends on application logic.
	 * 
	 * @param event
	 *            the attention request event
	 */
	public void attentionRequested(AttentionRequestEvent event);
}
