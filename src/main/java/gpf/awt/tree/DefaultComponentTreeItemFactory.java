/*
 * Maps tree-model nodes to Swing components. It first looks at whether the receiving container is
 * a JMenu, then at the node type. An Action becomes a JButton in an ordinary container and a
 * JMenuItem inside a menu. A NamedList becomes a JMenu titled with the list's name in either case.
 * Any other node yields null. The leaf flag is passed along but none of these methods consult it.
 */
package gpf.awt.tree;

import gpf.collection.NamedList;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class DefaultComponentTreeItemFactory
    implements ComponentTreeItemFactory {
  
  
  public DefaultComponentTreeItemFactory() {
    
  }
  
  
  public Component getComponent(Container container, Object node, boolean leaf) {
    
    if(container instanceof JMenu) {
      return getComponentForMenu(container, node, leaf);
    } else {
      return getComponentForContainer(container, node, leaf);
    }
  }
  
  
  public Component getComponentForContainer(Container container, Object node, boolean leaf) {
    if(node instanceof Action) {
      return getComponentForActionInContainer(container, node, leaf);
    } else {
      return getComponentForValueInContainer(container, node, leaf);
    }
  }
  
  
  public Component getComponentForMenu(Container container, Object node, boolean leaf) {
    if(node instanceof Action) {
      return getComponentForActionInMenu(container, node, leaf);
    } else {
      return getComponentForValueInMenu(container, node, leaf);
    }
  }
  
  
  public Component getComponentForActionInContainer(Container container, Object node, boolean leaf) {
    return new JButton((Action)node);
  }
  
  
  public Component getComponentForActionInMenu(Container container, Object node, boolean leaf) {
    return new JMenuItem((Action)node);
  }
  
  
  public Component getComponentForValueInContainer(Container container, Object node, boolean leaf) {
    if(node instanceof NamedList) {
      NamedList nl = (NamedList)node;
      // A JMenu is a Container, so ComponentTree.build can recurse into it and add the list's
      // children.
      return new JMenu(nl.getName());
    } else {
      // Nodes that are neither Action nor NamedList produce no component.
      return null;
    }
  }
  
  
  public Component getComponentForValueInMenu(Container container, Object node, boolean leaf) {
    if(node instanceof NamedList) {
      NamedList nl = (NamedList)node;
      return new JMenu(nl.getName());
    } else {
      return null;
    }
  }
}
