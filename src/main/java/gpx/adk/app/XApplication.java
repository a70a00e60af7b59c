/*
 * Specialises JApplication so that its content is an XWorkspace and its document pool comes from
 * Utilities.getDocumentPool. The workspace is created lazily on the first getWorkspace call and
 * wrapped in a DefaultApplication as the application model. addImage opens a File in it by path.
 */
package gpx.adk.app;

import gpf.adk.model.Application;
import gpf.adk.model.DefaultApplication;
import gpf.awt.basic.JApplication;
import gpf.dm.DocumentPool;

import gpx.adk.workspace.XWorkspace;
import gpx.util.Utilities;

import java.io.File;

import javax.swing.JComponent;

/**
 * A custom JApplication which creates an XWorkspace.
 */
public class XApplication extends JApplication
{
  public XApplication() { super(Utilities.getDocumentPool());
  }

  /**
   * The action name arrays pass straight to JApplication along with the pool.
   */
  public XApplication(String windowTitle,String[] ... actionNames) {
    super(Utilities.getDocumentPool(), actionNames);
    // Kept in the inherited title field, which setup puts on the frame.
    title = windowTitle;
  }

  /**
   * Same as the titled constructor, with the decorated flag also handed to JApplication.
   */
  public XApplication(String windowTitle, boolean decorated, String[] ... actionNames) {
    super(Utilities.getDocumentPool(), decorated, actionNames);
    title = windowTitle;
  }

  /**
   * Only File arguments are handled, and anything else prints the ClassCastException. It reads the
   * workspace field directly, so getWorkspace must have run first.
   */
  public void addImage(Object image) {
    try {
      File f = (File) image;
      workspace.openPath(f.toString());
    } catch (ClassCastException e) {
      e.printStackTrace();
    }
  }

  protected Application createApplicationModel()
  {
    // Goes through getWorkspace, so building the model also creates the workspace if needed.
    return new DefaultApplication(getWorkspace());
  }

  protected DocumentPool createDocumentPool() {
    return Utilities.getDocumentPool();
  }

  protected XWorkspace workspace;

  public void createWorkspace()
  {
    debug("create workspace in: " + this);
    workspace = new XWorkspace();
  }

  public JComponent getContent()
  {
    return getWorkspace().getView();
  }

  /**
   * Creates the workspace on the first call; later calls return the same instance.
   */
  public XWorkspace getWorkspace()
  {
    debug("get workspace in: " + this);
    debug("existing workspace:" + workspace);
    if (workspace == null)
      createWorkspace();
    debug("after create:" + workspace);

    return workspace;
  }

  public DocumentPool getDocumentPool()
  {
    // Fills the inherited pool field the first time it is asked for.
    if (pool == null)
      pool = createDocumentPool();

    return pool;
  }
}
