package gpf.awt.tree;

import gpf.adk.core.CRM;
import gpf.adk.core.PMComponent;
import gpf.awt.JEditableTree;
import gpf.awt.JTreeEditor;
import gpf.awt.data.NodeEditor;
import gpf.pattern.TreeModel2;
import gpf.util.Format;

import gpi.io.Factory;
import gpi.search.Criterion;

import javax.swing.JComponent;
import javax.swing.tree.TreeCellRenderer;

/**
 * Connects an Editor for a <code>TreeModel</code> to a <code>PMComponent</code>.
 * For convenience, the view can be a <code>JComponent</code>.
 *
 */
public class TreeEditorCRM
  implements CRM<Object,JComponent,String> {

//Properties ___________________________________________________________________

  /**
   * The implementor of the event notification system.
   */
  public TreeModelEventDispatcher eventDispatcher =
    new DefaultTMEDispatcher();

  /**
   * Display the objects in the tree by this cell renderer.
   */
  public TreeCellRenderer renderer;

  /**
   * The factory to create a TreeModel. The factory needs the path (a String)
   * to set up the TreeModel.
   */
  public Factory<? extends EditableTreeModel,Object> treeModelFactory;

  /**
   * The factory to create a NodeEditor.
   */
  public Factory<? extends NodeEditor,Object> treeNodeEditorFactory;

  public Factory<? extends NodeEditor,Object> getTreeNodeEditorFactory() {
    return treeNodeEditorFactory;
  }

  /**
   * Accepts an object of the task model when notification from the tree editor
   * should occur.
   */
  public Criterion<Object> filter;

//Debug ________________________________________________________________________

  public static final boolean DEBUG   = false;
  public static final boolean VERBOSE = false;
  public static final boolean WARN    = true;

//Initialisation _______________________________________________________________


  /**
   * 
   * @param filter
   *          Accepts an object of the task model when notification from the tree
   *          editor should occur.
   * @param treeModelFactory
   *          The factory to create a TreeModel.
   * @param treeNodeEditorFactory
   *          The factory to create a NodeEditor.
   */
  public TreeEditorCRM(
    Criterion<Object> filter,
    Factory<? extends EditableTreeModel,Object> treeModelFactory,
    Factory<? extends NodeEditor,Object> treeNodeEditorFactory,
    TreeCellRenderer renderer) {

    this.filter                = filter;
    this.renderer              = renderer;
    this.treeModelFactory      = treeModelFactory;
    this.treeNodeEditorFactory = treeNodeEditorFactory;
  }


  /**
   * With this constructor the factories, renderer and filter stay null until the public fields are
   * set; map needs treeModelFactory, so it must be assigned before map is called.
   */
  public TreeEditorCRM() {
  }


//Implementation: CRM __________________________________________________________

  public void map(PMComponent<Object,JComponent,String> component) {
    debug("map component: ",component);

    //all we get is the path to the file ;-)
    String path = component.getPath();
    // The model factory receives only the component's path; every call to map builds a new model
    // for that path.
    EditableTreeModel model = treeModelFactory.instanciate(path);

    //set up the tree from the model
    JEditableTree tree = new JEditableTree(model,renderer);

    //finally set up the tree editor that actually is our view
    JTreeEditor editor = new JTreeEditor
      (tree,treeNodeEditorFactory,path);

    //attach the view to the interactors
    model.setEventDispatcher( eventDispatcher );
    // The model is given the dispatcher and then registered with it; release undoes this
    // registration for the model it reads back from the view.
    eventDispatcher.register( model );

    //set the view after we registered with the event dispatcher so that you
    //can use the view when it's set ... e.g. to create a title
    component.setModel( eventDispatcher );
    component.setView( editor );
  }


  public void release(PMComponent<Object,JComponent,String> component) {
    //extract some data from the component
    JTreeEditor view = (JTreeEditor)component.getView();
    // The model is read back from the view instead of being stored. The component's view must
    // still be the JTreeEditor set by map, and its tree must still hold the registered model, or
    // the casts fail.
    TreeModel2 model = (TreeModel2)view.getTree().getModel();

    //release interactors
    eventDispatcher.release( model );
  }


//Helpers ______________________________________________________________________


  public void print(Object... os) {
  }


  public void debug(Object... os) {
  }


  public void warn(Object... input) {
    // WARN is a compile-time constant, so changing it needs a recompile. Warnings go to standard
    // output, not standard error.
    if (!WARN) return;
    StringBuffer buffer = new StringBuffer();
    for (Object o : input) {
      buffer.append(Format.toString(o));
    }
    System.out.println("WARNING: "+this.getClass().getName()+": "+buffer);
  }
}
