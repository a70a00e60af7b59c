/*
 * Exposes a tree of Token objects to a JTree: the root is any token and each non-leaf node is read
 * as a BranchToken for its children and indexes.
 */
package gpf.parser.awt;

import gpf.awt.tree.AbstractTreeModel;
import gpf.parser.BranchToken;
import gpf.parser.Token;

public class TokenTreeModel extends AbstractTreeModel
{
  protected Token root;

  public TokenTreeModel()
  {

  }

  public void setRoot(Token root)
  {
    this.root = root;
    // Reports a structure change at the new root so the tree drops its cached nodes.
    fireTreeStructureChanged(this, new Object[]{this.root}, new int[]{0}, new Object[0]);
  }

  public Object getChild(Object parent, int index)
  {
    // JTree only asks for children of nodes whose isLeaf is false, so those tokens must be
    // BranchTokens.
    BranchToken token = (BranchToken) parent;
    return token.getChild(index);
  }

  public int getChildCount(Object parent)
  {
    BranchToken token = (BranchToken) parent;
    return token.getChildCount();
  }

  public int getIndexOfChild(Object parent, Object child)
  {
    BranchToken p = (BranchToken) parent;
    Token c = (Token) child;
    return p.indexOfChild(c);
  }

  public Object getRoot()
  {
    return root;
  }

  public boolean isLeaf(Object node)
  {
    Token t = (Token) node;
    return t.isLeaf();
  }
}
