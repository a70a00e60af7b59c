/*
 * Renders JTree cells with no background fill, a bold font for row 0 and the plain font for every
 * other row, and greys out nodes when the tree is a JEditableTree. The plain font is captured the
 * first time row 0 is rendered. Until then, other rows get setFont(null).
 */
package gpf.awt.tree;

import gpf.awt.JEditableTree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class AWTTreeCellRenderer extends DefaultTreeCellRenderer {
  
  protected Font defaultBoldFont;
  protected Font defaultPlainFont;
  
  
  public Font getDefaultBoldFont() {
    if(defaultBoldFont == null) {
      // Derived once from the current font. On the row 0 path this is the plain font captured just
      // before, so bold and plain share family and size.
      defaultBoldFont = getFont().deriveFont(Font.BOLD);
    }
    return defaultBoldFont;
  }
  
  
  public Font getDefaultPlainFont() {
    return defaultPlainFont;
  }
  
   
  public AWTTreeCellRenderer() {
    // Together with the null returned by getBackground, this reports no background colour for
    // unselected cells.
    setBackgroundNonSelectionColor(null);
  }
   
 
  public Color getBackground() {
    return null;
  }
  
  
  public Component getTreeCellRendererComponent(
                      JTree tree,
                      Object value,
                      boolean sel,
                      boolean expanded,
                      boolean leaf,
                      int row,
                      boolean hasFocus) {

    // Runs first because it resets text, icon and foreground for the selection state on every
    // call. The font and grey overrides below then win, and a grey colour never carries over to
    // the next cell rendered.
    super.getTreeCellRendererComponent(
                        tree, value, sel,
                        expanded, leaf, row,
                        hasFocus);
    
    if(row == 0) {
      if(defaultPlainFont == null) {
        defaultPlainFont = getFont();
      }
      setFont(getDefaultBoldFont());
    } else {
      setFont(defaultPlainFont);
    }
    
    try {
      // A plain JTree fails this cast. The exception is swallowed so the cell keeps the colours
      // set by the superclass. Removed takes precedence over copy.
      JEditableTree editableTree = (JEditableTree)tree;
      
      if(editableTree.isMarkedRemoved(value)) {
        this.setForeground(Color.lightGray);
      } else if(editableTree.isMarkedCopy(value)) {
        this.setForeground(Color.darkGray);
      }
    } catch(ClassCastException e) {
      
    }
    
    return this;
  }
 
}
