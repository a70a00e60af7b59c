package gpf.awt.tree;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/** a simple object holding a TreePath describing a tree position*/
public class TreeActionEvent extends ActionEvent {
	protected TreePath path;
	/**
	 * @return target selected position
	 */
	public TreePath getPath() {
		return path;
	}

	public TreeActionEvent(JTree component, int id, String command,
			int modifiers, TreePath selection) {
		super(component, id, command, modifiers);
		this.path=selection;
	}
	/* logical data */
	/** returns the pointed object*/
	public Object getNode() {return path.getLastPathComponent();}
	/**
	 * The cast holds because the constructor only accepts a JTree. The result is null when the
	 * path is not viewable.
	 */
	public Rectangle getRect() {return ((JTree)source).getPathBounds(path);}

}
