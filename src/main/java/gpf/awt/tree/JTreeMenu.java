package gpf.awt.tree;

import javax.swing.JMenu;

/**
 *A JMenu which is bound to a tree structure.
*/
public class JTreeMenu extends JMenu {
    private static final long serialVersionUID = 0L;
    protected gpf.awt.tree.ComponentTree manager;
		public JTreeMenu(Object uiRoot) {
			super();
			// manager binds this menu to the structure rooted at uiRoot.
			manager=new ComponentTree(this,uiRoot);
		}
		public JTreeMenu(Object uiRoot,String propertiesKey) {
			// propertiesKey becomes the menu text.
			super(propertiesKey);
			manager=new ComponentTree(this,uiRoot);
		}



}
