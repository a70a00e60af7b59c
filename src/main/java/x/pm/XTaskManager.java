/*
 * Exposes the task manager as a Utility. The constructor builds a model over the shared document
 * pool and a view on that model, and getView hands that view out. The name is fixed, so setName
 * always throws.
 */
package x.pm;

import gpf.adk.Utility;
import gpf.adk.prefs.ApplicationData;

import gpx.util.Utilities;

import java.awt.Component;

import javax.swing.Icon;

import x.pm.awt.JXTaskManager;

public class XTaskManager implements Utility
{
  protected JXTaskManager view;
  protected XTaskManagerModel model;

  /**
   * The model is created first because the view receives it.
   */
  public XTaskManager() {
    model = new XTaskManagerModel(Utilities.getDocumentPool());
    view = new JXTaskManager(model);
  }

  /* 
   * @see gpf.adk.Utility#loadConfig(gpf.adk.prefs.ApplicationData)
   */
  public void loadConfig(ApplicationData data)
  {
  }

  /* 
   * @see gpf.adk.Utility#exit()
   */
  public void exit()
  {
  }

  /* 
   * @see gpf.adk.Utility#setName(java.lang.String)
   */
  public void setName(String name)
  {
    throw new UnsupportedOperationException();
  }

  /* 
   * @see gpf.adk.Utility#getName()
   */
  public String getName()
  {
    return "task manager";
  }

  /* 
   * @see gpf.adk.Utility#getView()
   */
  public Component getView()
  {
    return view;
  }

  /* 
   * @see gpf.adk.Utility#getIcon()
   */
  public Icon getIcon()
  {
    return gpf.awt.Utilities.getIcon("refactor");
  }

}
