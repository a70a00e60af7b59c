package gpf.awt.tree;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

/**this class works like a gateway, it delegates according to renderer order, first delegates have to be the more specific. a renderer must throw ClassCastException when the value is not acceptable. when no delegate accepts the value, the default rendering is used.*/
public class PolymorphicTCR extends DefaultTreeCellRenderer {
	public ArrayList<TreeCellRenderer> delegates=new ArrayList<TreeCellRenderer>();
	public void addDelegate(TreeCellRenderer aDelegate) {delegates.add(aDelegate);}
	public void removeDelegate(TreeCellRenderer aDelegate) {delegates.remove(aDelegate);}
  private static final long serialVersionUID = 0L;
    public PolymorphicTCR() {}
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,boolean leaf, int row, boolean hasFokus) {
		// The first delegate that does not throw ClassCastException renders the cell. Other
		// exceptions propagate.
		for (TreeCellRenderer delegate: delegates) {try {return delegate.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFokus);} catch (ClassCastException e) {}}
		// The default renderer is configured first, so the code below replaces only the text.
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFokus);
	  	try{// just render the start of the string, up to the first line break or else the first space
	    	    // Values that are not Strings keep the default text.
	    	    String lbl=(String)value; 
		    	  int crPos=lbl.indexOf("\n");
		    	  if (crPos==-1) {crPos=lbl.indexOf(" ");}
		    	  // "one\ntwo three" gives "one..." and "alpha beta" gives "alpha...". A line
		    	  // break takes precedence over a space.
		    	  if (crPos!=-1) {lbl=lbl.substring(0,crPos)+"...";}
		    	  this.setText(lbl);
	    	}catch (ClassCastException exp) {}
				return this;
	 
	}

}
