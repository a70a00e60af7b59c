/*
 * Builds tree-editor views for paths and decides which paths should get one. The constructor sets
 * a filter that accepts everything, the XTCR renderer, the XTreeModel factory, the node editor
 * factory and a PathToTreeNode mapper built from the document pool. map resolves a component's
 * path to an object, wraps it in an editable model, a tree and an editor, and connects the model
 * with the event dispatcher. It then sets the dispatcher as the component's model and the editor
 * as its view. accept takes XML nodes and directories, and other files only when text view is not
 * preferred and their content is not TextContent.
 */
package gpx.adk.workspace;

import gpf.adk.core.PMComponent;
import gpf.awt.JEditableTree;
import gpf.awt.JTreeEditor;
import gpf.awt.tree.EditableTreeModel;
import gpf.awt.tree.TreeEditorCRM;
import gpf.dm.Document;
import gpf.dm.DocumentPool;

import gpi.io.BidiMapper;
import gpi.pattern.Parent;
import gpi.search.Criterion;

import gpx.adk.data.XNodeEditorFactory;
import gpx.adk.tree.XTCR;
import gpx.adk.tree.XTreeCriterion;
import gpx.adk.tree.XTreeModelFactory;
import gpx.file.DocumentFile;
import gpx.text.TextContent;

import java.io.File;

import javax.swing.JComponent;

import org.dom4j.Node;

public class XTreeEditorCRM extends TreeEditorCRM implements Criterion<String>
{
  public XTreeEditorCRM(DocumentPool dp)
  { pool = dp;
    filter = new XTreeCriterion();
    renderer = new XTCR();
    treeModelFactory = new XTreeModelFactory();
    treeNodeEditorFactory = new XNodeEditorFactory();
    pathToTreeNode = new PathToTreeNode(dp);
  }
  
  @Override
  public void map(PMComponent<Object, JComponent, String> c)
  { debug("map component: ", c);
    String arg = c.getPath();

    long t1 = System.currentTimeMillis();
    
    // Path resolution uses the same mapper that accept uses, so a malformed path fails here with a
    // RuntimeException.
    EditableTreeModel model = treeModelFactory.instanciate(pathToTreeNode.mapForward(arg));
    
    long t2 = System.currentTimeMillis();
    
    JEditableTree tree = new JEditableTree(model, renderer);
    
    long t3 = System.currentTimeMillis();
    
    // The editor gets the raw path and the mapper as well as the tree.
    JTreeEditor editor = new JTreeEditor(tree, treeNodeEditorFactory, arg, pathToTreeNode);
    
    long t4 = System.currentTimeMillis();
    
    // The model and the dispatcher are linked in both directions before the dispatcher is set as
    // the component's model.
    model.setEventDispatcher(eventDispatcher);
    eventDispatcher.register(model);
    
    long t5 = System.currentTimeMillis();
    
    // Prints the milliseconds spent on the model, the tree, the editor and the dispatcher wiring,
    // in that order.
    System.out.println("TREE CREATION:"+ (t2-t1) + "," + (t3-t2) + "," + (t4-t3) + ","+(t5-t4));
    
    c.setModel(eventDispatcher);
    c.setView(editor);
  }
  
  
  
  
  
  protected BidiMapper<String, Object> pathToTreeNode;

  /**
   * Used by accept to load a file's document content.
   */
  protected DocumentPool pool;

  public boolean accept(String path) { Object o = pathToTreeNode.mapForward(path);
                                       if (o instanceof Node) return true;
                                       // Any result that is not a Node is treated as a
                                       // DocumentFile; a result of another type throws
                                       // ClassCastException.
                                       DocumentFile df = (DocumentFile)o;
                                       File f = df.getWrapped();
                                       System.out.println("file:"+f);
                                       if (f.isDirectory()) return true;
                                       
                                       debug("docfile: ", df);
                                       
                                       // The cheap text-view check on the wrapped file comes
                                       // first; the document is loaded from the pool only when
                                       // text view is not preferred.
                                       boolean accepted = !Document.isTextViewPreferred(df.getWrapped());
                                       if (accepted)
                                       {
                                         debug("text view is not preferred for argument:"+path);
                                         gpf.dm.Document d = df.content(pool);
                                         debug("dm.document: ", d);
                                         Parent cp = d.content();
                                         // The cast serves as the type test: if it succeeds, the
                                         // content is text and the path is rejected; if it fails,
                                         // accepted stays true.
                                         try { TextContent tc = (TextContent)cp;
                                               debug("content for argument is TextContent - don't accept this in Tree criterion: " + path); accepted = false; }
                                         catch (ClassCastException cce) { debug("content for argument is not TextContent - return true to accept content"); }
                                       }
                                       debug("accepted: ", accepted);
                                       return accepted; 
                                       }
}
