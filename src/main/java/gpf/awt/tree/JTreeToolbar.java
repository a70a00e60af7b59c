package gpf.awt.tree;

import javax.swing.JToolBar;

/**
 *A JToolBar which is bound to a tree structure.
*/
public class JTreeToolbar extends JToolBar {
    private static final long serialVersionUID = 0L;
    protected gpf.awt.tree.ComponentTree manager;
		public JTreeToolbar(Object pLbl) {
			super();
			// manager binds this toolbar to the structure named by pLbl.
			manager=new ComponentTree(this,pLbl);
		}



}
