/*
 * Tree model over nested Lists, where Actions are leaves and every other node is read as a List of
 * children. Each DNList returned by getChild gets this model registered as its ListListener. List
 * edits then come back through the listener callbacks and are re-fired as TreeModelEvents, whose
 * path comes from AbstractTreeModel.getPathToRoot. Only lists reached through getChild are
 * observed. Add and remove are reported; retainAll, clear and set throw
 * UnsupportedOperationException.
 */
package gpf.awt.tree;

import gpf.collection.DNList;
import gpf.collection.ListListener;

import java.util.Collection;
import java.util.List;

import javax.swing.Action;
import javax.swing.tree.TreePath;

public class DefaultComponentTreeModel
    extends AbstractTreeModel
    implements ListListener<Object> {
  
  protected Object root;

  
  public Object getRoot() {
    return root;
  }
  

  public void setRoot(Object object) {
    root = object;
  }


  public DefaultComponentTreeModel() {
    
  }
  
  
  public DefaultComponentTreeModel(Object root) {
    this.root = root;
  }
  
  
  public boolean isLeaf(Object node) {
    // Only an Action is a leaf. Any other node is cast to List by getChildCount, getIndexOfChild
    // and getChild, so a non-list, non-Action node makes those calls throw ClassCastException.
    if(node instanceof Action) {
      return true;
    } else {
      return false;
    }
  }
  
  
  public int getIndexOfChild(Object parent, Object child) {
    return ((List)parent).indexOf(child);
  }


  public int getChildCount(Object parent) {
    return ((List)parent).size();
  }


  public void valueForPathChanged(Object newValue) {
  }


  public void valueForPathChanged(TreePath path, Object newValue) {
  }



  /**
   * 
   * @throws IndexOutOfBoundsException
   */
  public Object getChild(Object parent, int index) {
    // Throws IndexOutOfBoundsException for an index outside 0..size-1, before any listener is
    // registered.
    Object child = ((List)parent).get(index);
    try {
      ((DNList)child).addListListener(this);
    } catch(ClassCastException e) {
      //not a DNList: nothing to listen to
    }
    return child;
  }


  //listener methods


  public void added(
                int index, Object element, Object owner) {
    
    // getPathToRoot searches from the root down to owner and throws IllegalArgumentException if
    // owner is not reachable.
    fireTreeNodesInserted(
        this,
        getPathToRoot(owner),
        new int[]{index},
        new Object[]{element});
  }


  public void added(Object element, Object owner) {
    System.out.println("added: "+element);
    System.out.println("...to:"+owner+" of size: "+getChildCount(owner));
    try {
      // Assumes the element was appended. For an owner of size 3 after the add, the reported index
      // is 2. Failures such as an unreachable owner are printed, not propagated.
      fireTreeNodesInserted(
            this,
            getPathToRoot(owner),
            new int[]{getChildCount(owner)-1},
            new Object[]{element});
    } catch(Exception e) {
      e.printStackTrace();
    }
  }


  public void allRetained(
                Collection<?> retained, Object owner) {
  
    throw new UnsupportedOperationException(
                    "retainAll() should not be used with DefaultComponentTreeModel");
  }


  public void cleared(Object owner) {
  
    throw new UnsupportedOperationException(
      "cleared() should not be used with DefaultComponentTreeModel");
  }


  public void removed(int index, Object owner) {
    // Removal by index sends no child objects. Removal by element cannot know the index it had,
    // so it reports the owner's children as changed.
    fireTreeNodesRemoved(
        this,
        getPathToRoot(owner),
        new int[]{index},
        new Object[]{});
  }


  public void removed(Object element,  Object owner) {
    // Null indices and children mark the whole subtree under owner as changed; ComponentTree
    // responds by rebuilding that container.
    fireTreeStructureChanged(
        this,
        getPathToRoot(owner),
        null,
        null);
  }


  public void set(int index, Object element, Object owner) {
    throw new UnsupportedOperationException(
      "set() should not be used with DefaultComponentTreeModel");
  }

}
