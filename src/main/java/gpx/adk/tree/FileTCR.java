/*
 * Renders tree nodes that wrap File objects. The caption and icon come from the look-and-feel
 * FileView, obtained once at class load from a JFileChooser's UI. When that FileView throws, the
 * icon falls back to FileIconFactory's "file" icon. A static Hashtable, shared by all instances,
 * caches ImageIcons built from image paths and narrowed to at most 160 pixels wide.
 */
package gpx.adk.tree;

import gpf.awt.icon.FileIconFactory;
import gpf.awt.tree.AWTTreeCellRenderer;

import gpi.io.Wrapped;

import java.awt.Component;
import java.awt.Image;
import java.io.File;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.swing.filechooser.FileView;

public class FileTCR extends AWTTreeCellRenderer {

  static {
    // The chooser is built only to reach its UI's FileView and is not kept afterwards.
    JFileChooser fc = new JFileChooser ();
    fileView = fc.getUI().getFileView( fc );
  }

  public static FileView fileView;
  protected static final Map<String, ImageIcon> imageIcons = new Hashtable<String, ImageIcon>();
  public Icon getImageIcon ( String path ) {
    // A cache hit returns the stored icon; a miss builds, caches and returns a new one.
    if ( imageIcons.containsKey( path ) ) {
      return imageIcons.get( path );
    }
    return createImageIcon( path );
  }

  public Icon createImageIcon( String path ) {
      ImageIcon icon = new ImageIcon ( path );
      Image image = icon.getImage ();
      int w = image.getWidth( null );
      int h = image.getHeight( null );
      final int MW = 160;
      // For example, a 320x200 image is scaled to 160x100; narrower images keep their loaded size.
      if ( w > MW ) {
        // scale down to the maximum width, keeping the aspect ratio
        icon.setImage (image.getScaledInstance( MW, (int) (h * ((float) MW / w)), Image.SCALE_FAST));
      }
      imageIcons.put( path, icon );
      return icon;
  }

  public Component getTreeCellRendererComponent( JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
    super.getTreeCellRendererComponent( tree, value, selected, expanded, leaf, row, hasFocus );
    setText( getCaption( (Wrapped<File>)value ) );
    setIcon( getIcon( (Wrapped<File>)value ) );
    return this;
  }
  
  public String getCaption( Wrapped<File> file ) {
    return fileView.getName( file.getWrapped() );
  }

  public Icon getIcon( Wrapped<File> fileWrap ) {

    File file = fileWrap.getWrapped();
    try {
      return fileView.getIcon( file );
    } catch ( Exception e ) {
      return FileIconFactory.getDefault().instanciate( "file" );
    }
  }
}
