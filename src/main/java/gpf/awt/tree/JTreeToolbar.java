package gpf.awt.tree;

import javax.swing.JToolBar;

/**
 *A JToolBar which is bound to a tree structure.
*/
public class JTreeToolbar extends JToolBar {
    private static final long serialVersionUID = 0L;
    protected gpf.awt.tree.ComponentTree manager;
		public JTreeToolbar(Object uiRoot) {
			super();
			// manager binds this toolbar to the structure rooted at uiRoot.
			manager=new ComponentTree(this,uiRoot);
		}



}
