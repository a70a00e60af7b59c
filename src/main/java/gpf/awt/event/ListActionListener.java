package gpf.awt.event;

import gpf.awt.ListActionEvent;

/**
 * Listener interface for receiving actions invoked on list type of widgets - like table, tree, list, combo box...
 * 
 * 
 */
public interface ListActionListener {
	
	/**
	 * Invoked when some action on list type widget is performed
	 * 
	 * @param e 
	 * 			the action event
	 */
	public void listActionPerformed(ListActionEvent e);
}
