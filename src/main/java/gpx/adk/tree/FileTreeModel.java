/*
 * Exposes the file system below root as a Swing TreeModel whose nodes are File objects. Every
 * query lists the parent directory again, so indexes follow the order listFiles returns. Listeners
 * are only stored in a set.
 */
package gpx.adk.tree;

import java.io.File;
import java.util.HashSet;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class FileTreeModel implements TreeModel {
  
  public File root;
  public HashSet<TreeModelListener>listeners = new HashSet<TreeModelListener>();

  public Object getChild( Object parent, int index ) {
    File file = (File) parent;
    return file.listFiles () [index];
  }
  
  public int getChildCount( Object parent ) {
    File file = (File) parent;
    File[] files = file.listFiles();
    // A null listing, as for a plain file or an unreadable directory, counts as no children.
    return files == null ? 0 : files.length;	
  }

  public int getIndexOfChild( Object parent, Object child ) {
    File[] files = ((File)parent).listFiles();
    int count = 0;
    for ( File file : files ) {
      if ( file.equals( child ) ) return count;
      else count++;
    }
    return -1;
  }

  public Object getRoot() { return root; }

  public boolean isLeaf( Object node ) { return ((File)node).isFile(); }
  
  public void valueForPathChanged( TreePath path, Object newValue ) {}
  
  public void removeTreeModelListener( TreeModelListener l ) { listeners.remove( l ); } 
  public void addTreeModelListener( TreeModelListener l ) { listeners.add( l ); }
  
}
