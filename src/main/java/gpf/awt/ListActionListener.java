package gpf.awt;

/**
 * specialized listener for list actions upon group of LiveObject
 */
@Deprecated
public interface ListActionListener {
	/**
	 * called upon action requested by a selection of Desktop Objects.
	 */
	public void listActionPerformed(ListActionEvent evt);
}
