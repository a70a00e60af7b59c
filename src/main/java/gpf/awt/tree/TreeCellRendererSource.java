package gpf.awt.tree;

import javax.swing.tree.TreeCellRenderer;

/** implement this interface to let this object provide its own
 * tree cell renderer instead of the default one.
 *
 */
public interface TreeCellRendererSource {
  /** @return specific tree cell renderer */
  public TreeCellRenderer getTreeCellRenderer();

}
