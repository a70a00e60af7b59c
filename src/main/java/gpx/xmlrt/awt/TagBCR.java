/*
 * Renders a table cell holding a tag name as the icon found for that name, centered and without
 * text; when no icon exists, the text set by the superclass stays visible.
 */
package gpx.xmlrt.awt;

import gpf.awt.Utilities;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
   Table cell renderer showing the icon registered for a tag name.
  **/
public class TagBCR extends DefaultTableCellRenderer{

  public Component getTableCellRendererComponent(JTable jtable,
                                                 Object o1,
                                                 boolean b,
                                                 boolean b1,
                                                 int r,
                                                 int c){
    // The superclass call first sets the colors and text for the cell state, and the branches
    // below only replace the icon and text.
    super.getTableCellRendererComponent(jtable, o1, b, b1, r, c);
    if(o1 == null){
      setIcon(null);
      setText(null);
      return this;
    }
    setHorizontalAlignment(JLabel.CENTER);
    String name = (String)o1;
    Icon icon = Utilities.getIcon(name);
    if(icon != null){
      setIcon(icon);
      setText(null);
    }
    else{
      setIcon(null);
    }
    return this;
  }

}
