/*
 * Top-level view of the utility: a north toolbar of file actions above a split pane, with the
 * process list editor on the left and the console panel on the right. update hands the file
 * manager to the file actions and the process list to the editor. The console panel is built
 * directly from the model's process list, so the model must be available when the components are
 * created.
 */
package mpl;

import gpf.adk.awt.ToolBarAndViewUI;
import gpf.awt.basic.JFileActions;
import gpf.awt.tree.ComponentTree;

import java.awt.BorderLayout;

import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

public class
  JProcessListUtility
extends    ToolBarAndViewUI<ProcessListUtility>    
{
  protected JFileActions
    fileActions;
  
  protected JProcessConsoleManager
    consolePanel;
  
  protected JSplitPane
    splitPane;
  
  protected JProcessList
    ui;
  
  public
  JProcessListUtility()
   {this.model = model;}
  
  public
  JProcessListUtility(ProcessListUtility model)
  {
    super(model);
    update();
    
    this.model = model;
  }
  
  protected void
  initActions()
  {
    super.initActions();    
  }

  protected void
  initComponents()
  {
    super.initComponents();
    
    fileActions = new JFileActions(
      true, true, true, false, 
      false, new String[][] {{"new"}}
      );
    consolePanel = new JProcessConsoleManager (model.getProcessList());
    
    // Built without a model; update supplies the process list later through setModel.
    ui = new JProcessList();
  }

  protected void
  initLayout()
  {
    super.initLayout();

    setToolbarOrientation(SwingConstants.HORIZONTAL);
    setToolbarPosition(BorderLayout.NORTH);

    new ComponentTree(getToolbar(), fileActions);
    
    splitPane = new JSplitPane
      (JSplitPane.HORIZONTAL_SPLIT, ui, consolePanel);
    
    add(splitPane);
  }

  public void update()
  {
    if (model != null)
      {
      fileActions.setClient(model.getFileManager()); 
      // The list editor gets its data only here, so the left pane stays empty until update runs
      // with a model.
      ui.setModel(model.getProcessList());
    }    
  }
}
