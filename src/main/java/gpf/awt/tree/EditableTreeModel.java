package gpf.awt.tree;

import gpf.pattern.TreeModel2;

import gpi.pattern.RootedTree;

import java.util.Collection;

import javax.swing.event.TreeModelListener;

/** provide a complete TreeModel event oriented interface, providing following services:
 * <ul>
 *   <li> a model with edition support
 *   <li> dispatching event handling
 *   <li> rooted tree description
 * </ul>
 */
public interface EditableTreeModel extends RootedTree<Object, Object>,TreeModel2 {
    public void setRoot(Object newRoot);
    public Object getParent(Object node);
    /**
     * Children are addressed by parent and index. detach returns a node, while delete returns
     * nothing.
     */
    public Object add(Object parent, Object child);
    public Object add(Object parent, Object child, int insertionIndex);
    public Object duplicate(Object node);
    public Object detach(Object parent, int idx);
    public void delete(Object parent, int idx);

	public Collection<TreeModelListener> getTreeModelListeners();
    
    /**
     * These fire methods report a single node, inserted or changed, to the listeners.
     */
    public void fireTreeNodeInserted(Object node);
    public void fireTreeNodeChanged(Object node);
    /** set the dispatcher used by this model to fire its events*/
    public void setEventDispatcher(TreeModelEventDispatcher disp);
    
}
