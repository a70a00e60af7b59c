/*
 * Node editor whose attribute list uses AttributeType to classify attribute names and this
 * package's AttributeRendering mapper to style them. install registers this instance as the editor
 * on the workspace's tree node editor factory.
 */
package x.awt;

import gpf.awt.data.JAttributeList;
import gpf.awt.data.JNodeEditor;

import gpx.adk.data.XNodeEditorFactory;
import gpx.adk.workspace.XWorkspace;

import x.AttributeType;

public class ANodeEditor extends JNodeEditor
{
  protected JAttributeList createAttributeList()
  {
    JAttributeList list = new JAttributeList();
    list.setAttributeTypeMapper( AttributeType.getInstance() );
    list.setAttributeRendering( AttributeRendering.mapper );

    return list;
  }
  
  public void install( XWorkspace workspace )
  {
    // The cast requires the workspace's factory to be an XNodeEditorFactory; otherwise it throws
    // ClassCastException.
    XNodeEditorFactory factory = (XNodeEditorFactory)
      workspace.getTreeCRM().getTreeNodeEditorFactory();
      
    factory.getNodeEditorFactory().setEditor( this );
  }
}
