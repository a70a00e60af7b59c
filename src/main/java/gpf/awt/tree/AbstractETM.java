package gpf.awt.tree;

import gpf.pattern.GraphEvent;
import gpf.util.Format;

import javax.swing.tree.TreePath;

/**
 * Class to offer continuity between tree models that can be edited
 *
 */
public abstract class AbstractETM
    extends AbstractTreeModel
    implements EditableTreeModel {

  /**
   * DEBUG is fixed at true, so debug and debugln always write to standard output, for example on
   * every indexed add and every detach.
   */
  protected static final boolean DEBUG = true;
  
  protected TreeModelEventDispatcher dispatcher;
  
  
  public AbstractETM() {
    this.dispatcher = new DefaultTMEDispatcher();
    this.dispatcher.register(this);
  }
  
  
  /**
   * A null dispatcher is accepted here, but add, detach, delete and the fire methods dereference
   * it. setEventDispatcher must supply one before those are called.
   */
  public AbstractETM(TreeModelEventDispatcher dispatcher) {
    this.dispatcher = dispatcher;
    if(this.dispatcher != null) {
      this.dispatcher.register(this);
    }
  }
  
  
  
  public void debug(Object ... messages) {
    if(DEBUG) {
      StringBuffer sb = new StringBuffer();
      for(Object o: messages) {
        sb.append(Format.toString(o));
      }
      System.out.print("AbstractAWTETM: "+sb);
    }
  }
  
  
  public void debugln(Object ... messages) {
    if(DEBUG) {
      StringBuffer sb = new StringBuffer();
      for(Object o: messages) {
        sb.append(Format.toString(o));
      }
      System.out.println("AbstractETM: "+sb);
    }
  }
  
  
  /**
   * Notifies the registered models that a node was inserted
   */
  public void fireTreeNodeInserted(Object node) {
    this.dispatcher.dispatchEvent(
        this, node, GraphEvent.Type.INSERTED);
  }
  
  
  public void fireTreeNodeChanged(Object node) {
    this.dispatcher.dispatchEvent(
        this, node, GraphEvent.Type.CHANGED);
  }
  
  
  /**
   * Neither registers this model with the new dispatcher nor releases it from the old one.
   */
  public void setEventDispatcher(TreeModelEventDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }
  
  
  public Object[] getPathToRoot(Object node) {
    return getPathToRoot(node, 0);
  }
  
  
  /**
   * Recursive. i counts the nodes already placed below this one, and each level writes its node at
   * length - i. For root R, child A and grandchild B: B gives i=1, A gives i=2, R gives i=3 and
   * allocates [R,A,B]. The root is matched with equals. If the parent chain ends in null before
   * reaching the root, the array starts at the topmost ancestor found. Null comes back only for a
   * null node at depth 0.
   */
  public Object[] getPathToRoot(Object node, int i) {
    if(node == null) {
      if(i == 0) {
        return null;
      } else {
        return new Object[i];
      }
    } else {
      i++;
      Object[] path;
      
      if(node.equals(getRoot())) {
        path = new Object[i];
      } else {
        path = getPathToRoot(getParent(node), i);
      }
      
      path[path.length - i] = node;
    
      return path;
    }
  }
  
  
  /**
   * sub classes must call this method to make a real add
   */
  public Object add(Object node, Object toAdd) {
    // The INSERTED event is fired after addImp and names the parent node, not the added child.
    Object ret = addImp(node, toAdd);
    this.dispatcher.dispatchEvent(
        this, node, GraphEvent.Type.INSERTED);
    return ret;
  }
  
  
  public Object add(Object node, Object toAdd, int index) {
    debug("ADD AT INDEX:"+index);
    Object ret = addImp(node, toAdd, index);
    this.dispatcher.dispatchEvent(
        this, node, GraphEvent.Type.INSERTED);
    return ret;
  }
  
  
  /**
   * No event is fired for a duplicate.
   */
  public Object duplicate(Object toDup) {
    return duplicateImp(toDup);
  }
  
  
  
  /**
   * sub classes must call this method to make a real detach
   */
  public Object detach(Object parent, int index) {
    debugln("DETACH FROM\n"+parent+"\nAT INDEX: "+index);
    //firing event first to update all observers before the detach is made !
    debugln("invoke nodesWereRemoved");
    // The REMOVED event has to be sent while getChild(parent, index) still resolves the child. If
    // detachImp throws, an INSERTED event re-announces that child by looking it up again at the
    // same index, then the exception is rethrown.
    this.dispatcher.dispatchEvent(
        this, getChild(parent, index), GraphEvent.Type.REMOVED);
    Object detached = null;
    try {
      detached = detachImp(parent, index);
    } catch(RuntimeException e) {
      //problem when detaching: fire inserted event
      this.dispatcher.dispatchEvent(
          this, getChild(parent, index), GraphEvent.Type.INSERTED);
      throw e;
    }
    return detached;
  }
  
  
  public void delete(Object parent, int index) {
    // The child is taken before anything changes, so the compensating INSERTED event names the
    // same object the REMOVED event did.
    Object deleted = getChild(parent,index);
    this.dispatcher.dispatchEvent(
        this, deleted, GraphEvent.Type.REMOVED);
    try {
      deleteImp(parent, index);
    } catch(RuntimeException e) {
      //problem when deleting: fire inserted event
      this.dispatcher.dispatchEvent(
          this, deleted , GraphEvent.Type.INSERTED);
      throw e;
    }
  }
  
  
 
  
  //abstract methods to implement
  
  public abstract Object addImp(Object node, Object toAdd);
  
  
  public abstract Object addImp(Object node, Object toAdd, int index);
  
  
  public abstract Object duplicateImp(Object toDup);
  
  
  public abstract Object detachImp(Object parent, int index);
  
  
  public abstract void deleteImp(Object parent, int index);
  
  
  /**
   * Returns the parent of child.
   */
  public abstract Object getParent(Object child);


  /**
   *  Returns the child of parent at index index in the parent's 
   *  child array.
   */
  public abstract Object getChild(Object parent, int index);
  
  
  /**
   *  Returns the number of children of parent.
   */
  public abstract int getChildCount(Object parent);
  
  
  /**
   * Returns the index of child in parent.
   */
  public abstract int getIndexOfChild(Object parent, Object child);
  
  
  /**
   *  Returns the root of the tree.  Returns null only if the tree has
   * no nodes.
   * @return the root of the tree
   */
  public abstract Object getRoot();

  
  /**
   * Returns true if node is a leaf.
   */
  public abstract boolean isLeaf(Object node);

  
  /**
   * Called when the value of the item identified by path has changed.
   */
  @Override
  public abstract void valueForPathChanged(TreePath arg0, Object arg1);
}
