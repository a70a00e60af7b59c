package gpf.awt.tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EventListener;
import java.util.HashSet;
import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Abstract support for working with tree models <br />
 * This class also provides default code
 *
 */
public abstract class AbstractTreeModel
    implements TreeModel {

  protected EventListenerList listenerList = new EventListenerList();

  public void addTreeModelListener(TreeModelListener l) {
    listenerList.add(TreeModelListener.class, l);
  }


  public void removeTreeModelListener(TreeModelListener l) {
    listenerList.remove(TreeModelListener.class, l);
  }


  /**
   * Builds the parents of node up to and including the root node,
   * where the original node is the last element in the returned array.
   * The length of the returned array gives the node's depth in the
   * tree.
   * 
   * @param node the node to find in the tree
   * @return the path
   * @throws IllegalArgumentException when the node is not part of the tree
   */
  public Object[] getPathToRoot(Object node) {
    // Nodes are matched by identity (==) throughout, not equals.
    Object root = getRoot();
      
    if(node == root) {
      return new Object[]{root};
    }
    
    // Direct children of the root are checked first, so a node one level down is found without any
    // descent.
    int rootChildren = getChildCount(root);
    
    for(int i = 0 ; i < rootChildren ; i++) {
      if(getChild(root, i) == node) {
        return new Object[]{root,node};   
      }
    }
    
    // Depth-first search that only descends into non-leaf children. The first matching branch in
    // child order wins.
    for(int i = 0 ; i < rootChildren ; i++) {
      Object branch = getChild(root, i);
            
      if(!isLeaf(branch)) {
        List<Object> path = getPathToBranch(node, branch);
        
        if(path != null) {
          path.add(0, root);
          return path.toArray();
        }        
      }
    }
    
    // Reached for any node not found by identity under the root.
    throw new IllegalArgumentException(node+" is not part of tree");
  }
  

  /**
   * Path to branch
   * 
   * @param node the node to find
   * @param branch the branch to search in
   * @return the path from branch to node, or null if node is not below branch
   */
  protected List<Object> getPathToBranch(Object node, Object branch) {
    // Returns a mutable list starting at branch. Each caller prepends its own branch, so the
    // finished list reads root to node.
    int nodeChildren = getChildCount(branch);
    
    for(int i = 0 ; i < nodeChildren ; i++) {
      if(getChild(branch, i) == node) {
        List<Object> path = new ArrayList<Object>();
        path.add(branch);
        path.add(node);
        return path;
      }
    }
       
    for(int i = 0 ; i < nodeChildren ; i++) {
      Object childBranch = getChild(branch, i);
      
      if(!isLeaf(childBranch)) {
        List<Object> path = getPathToBranch(node, childBranch);
            
        if(path != null) {
          path.add(0, branch);
          return path;
        }           
      }    
    }
    
    return null;
  }
  
  
  public EventListener[] getListeners(Class clazz) {
    return listenerList.getListeners(clazz);
  }


  /**
   * Copied into a HashSet, so a listener added twice is notified only once, and notification order
   * is unspecified.
   */
  public Collection<TreeModelListener> getTreeModelListeners() {
    TreeModelListener[] listeners = listenerList.getListeners(
                                               TreeModelListener.class);
    
    HashSet<TreeModelListener> listenerSet = new HashSet<TreeModelListener>();
    
    for(TreeModelListener tml: listeners) {
      listenerSet.add(tml);
    }
    
    return listenerSet;
  }
  
  
  public void valueForPathChanged(Object newValue) {
    // default implementation provide nothing
  }


  public void valueForPathChanged(TreePath path, Object newValue) {
    // default implementation provide nothing
  }
  
  
  /**
   * Message this to let the tree model know that a node was changed
   * Use this <strong>only</strong> when the node has been changed <br />
   * If other nodes in the path are modified, each should produce an event
   * 
   * @param eventSource
   * @param path
   * @param childIndexes
   * @param children
   */
  public void fireTreeNodesChanged(
                Object eventSource, 
                Object[] path,
                int[] childIndexes, 
                Object[] children) {
    
    // The event is created only if at least one listener exists. All listeners then receive the
    // same instance.
    Collection<TreeModelListener> listeners = getTreeModelListeners();
    TreeModelEvent tme = null;
    
    for(TreeModelListener listener: listeners) {
      if(tme == null) {
        tme = new TreeModelEvent(
                eventSource, path, childIndexes, children
              );
      } 
      
      listener.treeNodesChanged(tme);
    }
  }
  

  /**
   * Fire new nodes added event for listeners
   * 
   * @param eventSource event source
   * @param path path to the parent node
   * @param childIndexes indexes of inserted children
   * @param children inserted children
   */
  public void fireTreeNodesInserted(
                Object eventSource, 
                Object[] path, 
                int[] childIndexes, 
                Object[] children) {
    
    // Same lazy, shared-event pattern as fireTreeNodesChanged.
    Collection<TreeModelListener> listeners = getTreeModelListeners();
    TreeModelEvent tme = null;
    
    for(TreeModelListener listener: listeners) {
      if(tme == null) {
        tme = new TreeModelEvent(
                eventSource, path, childIndexes, children
              );
      } 
      
      listener.treeNodesInserted(tme);
    }
  }
  
  
  /**
   * Fire nodes removed event for listeners
   * 
   * @param eventSource event source
   * @param path path to the parent node
   * @param childIndexes indexes of removed children
   * @param children removed children
   */
  public void fireTreeNodesRemoved(
                Object eventSource, 
                Object[] path, 
                int[] childIndexes, 
                Object[] children) {
    
    // Same lazy, shared-event pattern as fireTreeNodesChanged.
    Collection<TreeModelListener> listeners = getTreeModelListeners();
    TreeModelEvent tme = null;
    
    for(TreeModelListener listener: listeners) {
      if(tme == null) {
        tme = new TreeModelEvent(
                eventSource, path, childIndexes, children
              );
      } 
      
      listener.treeNodesRemoved(tme);
    }
  }
  

  /**
   * Fire tree structure changes for listeners
   * 
   * @param eventSource event source
   * @param path path to the changed node
   * @param childIndexes indexes of changed children
   * @param children changed children
   */
  public void fireTreeStructureChanged(
                Object eventSource, 
                Object[] path, 
                int[] childIndexes, 
                Object[] children) {
    
    // Same lazy, shared-event pattern as fireTreeNodesChanged.
    Collection<TreeModelListener> listeners = getTreeModelListeners();
    TreeModelEvent tme = null;
    
    for(TreeModelListener listener: listeners) {
      if(tme == null) {
        tme = new TreeModelEvent(
                eventSource, path, childIndexes, children
              );
      } 
      
      listener.treeStructureChanged(tme);
    }
  }
}
