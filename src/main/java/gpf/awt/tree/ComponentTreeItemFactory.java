package gpf.awt.tree;

import java.awt.Component;
import java.awt.Container;

/**
 * Interface to provide flexibility in mapping the underlying tree model to a swing component tree
 *
 */
public interface ComponentTreeItemFactory {
  
  /**
   * Produce a swing component for the given tree model node<br />
   * The container is the swing container to which the item will be attached
   * 
   * @param container container to contain the produced component
   * @param node tree model node to map as a swing component
   * @param leaf if the item is a tree leaf
   * @return the mapped component
   */
  public Component getComponent(Container container, Object node, boolean leaf);

}
