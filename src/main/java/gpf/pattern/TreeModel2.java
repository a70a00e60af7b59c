/*
 * Swing TreeModel extended with parent lookup, which TreeMethods uses to build paths, and with
 * access to its listeners.
 */
package gpf.pattern;

import java.util.Collection;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

public interface TreeModel2 extends TreeModel {
	Object getParent(Object child);
	Collection<TreeModelListener> getTreeModelListeners();
}
