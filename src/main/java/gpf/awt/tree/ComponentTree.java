package gpf.awt.tree;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JMenu;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Class to offer unidirectional link between a component tree and a tree model<br />
 * The component tree must be maintained in the swing thread<br />
 * Model in other threads<br />
 * Changing the tree model after constructing a component tree should be avoided
 *
 */
public class ComponentTree 
    implements TreeModelListener {
  
  protected ComponentTreeItemFactory factory;
  protected TreeModel model; 
  protected Component root;
  
  
  /**
   * root must be a Container. The components are built immediately, and listening starts only
   * afterwards.
   */
  public ComponentTree(Component root, Object uiRoot) {
    model = new DefaultComponentTreeModel(uiRoot);
    factory = new DefaultComponentTreeItemFactory();
    this.root = root;
    build((Container)root,model.getRoot());
    model.addTreeModelListener(this);
  }
  
  
  
  /**
   * This constructor leaves root unset and builds nothing, so getComponentForPath has no starting
   * component.
   */
  public ComponentTree(TreeModel model) {
    this.model = model;
    this.factory = new DefaultComponentTreeItemFactory();
    model.addTreeModelListener(this);
  }
  
  
  public ComponentTree(TreeModel model, ComponentTreeItemFactory factory) {
    this.model = model;
    this.factory = factory;
    model.addTreeModelListener(this);
  }
  
  
  /**
   * Build tree from model - root (from 'parent') and root component must be supplied
   */
  public void build(Container container, Object parent) {
  
    // Existing children are removed first, so calling build again replaces the subtree instead of
    // appending to it.
    container.removeAll();
    
    int rootChildren = model.getChildCount(parent);
    
    for(int i = 0 ; i < rootChildren ; i++) {
      Object child = model.getChild(parent, i);
      
      boolean leaf = model.isLeaf(child);
      
      // The default factory returns null for nodes that are neither Action nor NamedList, and
      // Container.add rejects null.
      Component uiChild = factory.getComponent(container, child, leaf);

      container.add(uiChild);
      
      if( ! leaf) {
        // A non-leaf node's component is cast to Container, so the factory must return a Container
        // for branches.
        build((Container)uiChild, child);
      }
    }
  }
  
  
  /**
   * Get component corresponding to given tree path
   * 
   * @param path
   * @return the component for the last path element
   * @throws IllegalArgumentException when component tree path could not be found for path in tree model
   */
  public Component getComponentForPath(Object[] path) {
    
    Component component = root;
    
    Object modelChild = model.getRoot();
    
    // path[0] is the model root, matched by root. The walk relies on the i-th component under a
    // container matching the i-th model child.
    for(int i = 1 ; i < path.length ; i++) {
      
      Container container = null;
      
      try {
        container = (Container)component;
      } catch(ClassCastException e) {
        throw new IllegalArgumentException("invalid treepath element: container expected, component found instead");
      }
      
      int index = model.getIndexOfChild(modelChild, path[i]);
      
      // A JMenu keeps its items in its popup menu, so they are reached through getItem rather than
      // getComponent.
      if(container instanceof JMenu) {
        component = ((JMenu)container).getItem(index);
      } else {
        component = container.getComponent(index);
      }
      
      modelChild = path[i];
    }
        
    return component;
  }
  
  
  /**
   * Get component corresponding to given tree path
   * 
   * @param p
   * @return the component for the last path element
   * @throws IllegalArgumentException when component tree path could not be found for path in tree model
   */
  public Component getComponentForPath(TreePath p) {
    
    Object[] path = p.getPath();
    
    Component component = root;
    
    Object modelChild = model.getRoot();
    
    for(int i = 1 ; i < path.length ; i++) {
      
      Container container = null;
      
      try {
        container = (Container)component;
      } catch(ClassCastException e) {
        throw new IllegalArgumentException("invalid treepath element: container expected, component found instead");
      }
      
      int index = model.getIndexOfChild(modelChild, path[i]);
      
      if(container instanceof JMenu) {
        component = ((JMenu)container).getItem(index);
      } else {
        component = container.getComponent(index);
      }
      
      modelChild = path[i];
    }
        
    return component;
  }
  
  
  public void treeNodesChanged(TreeModelEvent e) {
    
    Object[] sPath = e.getPath();
    Object parent = sPath[sPath.length-1];
    // The event path names the parent, and its component must be a JMenu or this cast throws.
    JMenu menu = (JMenu)getComponentForPath(e.getPath());
    int[] indices = e.getChildIndices();
    
    for(int index: indices) {
      Object child = model.getChild(parent, index);
      Component component = factory.getComponent(menu, child, model.isLeaf(child));
      // Removing and then adding at the same index swaps the component in place.
      menu.remove(index);
      menu.add(component,index);
    }
  }
  

  public void treeNodesInserted(TreeModelEvent e) {
  
    Object[] sPath = e.getPath();
    Object parent = sPath[sPath.length-1];
    JMenu menu = (JMenu)getComponentForPath(e.getPath());
    int[] indices = e.getChildIndices();
    
    // Indices are applied in the order given. Ascending order puts each new item at its final
    // position.
    for(int index: indices) {
      Object child = model.getChild(parent, index);
      menu.add(factory.getComponent(menu, child, model.isLeaf(child)), index);
    }
  }
  

  public void treeNodesRemoved(TreeModelEvent e) {
    
    Object[] sPath = e.getPath();
    Object parent = sPath[sPath.length-1];
    JMenu menu = (JMenu)getComponentForPath(e.getPath());
    int[] indices = e.getChildIndices();
    
    // Removal runs from the highest index down, so earlier removals do not shift the indices still
    // to come. With [1,3], index 3 goes first.
    for(int i = indices.length - 1 ; i >= 0 ; i--) {
      int index = indices[i];
      model.getChild(parent, index);
      menu.remove(index);
    }
  }
  
  
  public void treeStructureChanged(TreeModelEvent e) {
    //due to the nature of the event we can trash the current structure
    Object[] sPath = e.getPath();
    Object parent = sPath[sPath.length-1];
    Container menu = (Container)getComponentForPath(e.getPath());
    menu.removeAll();
    build(menu,parent);
  }
}
