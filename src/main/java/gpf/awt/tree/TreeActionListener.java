package gpf.awt.tree;

/**
 * Receives tree positions as TreeActionEvent, which carries the TreePath of the target.
 */
public interface TreeActionListener {
	/** manage the event*/
	public void treeActionPerformed(TreeActionEvent tae);
}
