/*
 * Toolbar view that edits the process list in a list editor and starts or stops its processes. The
 * editor is fed the list's managers and uses the process list as the factory for new entries, with
 * each entry shown by a manager editor row. The bottom toolbar starts or stops all managers, and a
 * popup opened on list actions starts or stops only the selected ones. update must run with a
 * model set before the editor shows anything.
 */
package mpl;

import gpf.adk.awt.ToolBarAndViewUI;
import gpf.awt.ListActionEvent;
import gpf.awt.ListActionListener;
import gpf.awt.collection.JNListEditor;


import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

public class
  JProcessList
extends    ToolBarAndViewUI<ProcessList>
implements ActionListener, ListActionListener      
{
  protected JButton
    startAll, stopAll;

  protected JNListEditor<ProcessManager>  
    listEditor;
  
  protected JPopupMenu
    menu;
  
  public
  JProcessList()
   {this.model = model;}
  
  public
  JProcessList(ProcessList model)
  {
    super(model);
    update();
    
    this.model = model;
  }
  
  protected void
  initActions()
  {
    super.initActions();
    
    startAll.addActionListener(this);
    stopAll .addActionListener(this);
    // List actions are routed here to open the start and stop popup.
    listEditor.setListActionListener(this);
  }

  protected void
  initComponents()
  {
    super.initComponents();
    
    listEditor = new JNListEditor<ProcessManager>();
    listEditor.setEditor(new JProcessManager());
    
    startAll = new JButton("start all");
    stopAll  = new JButton("stop all");
    
    menu = new JPopupMenu();
    menu.add(
      new AbstractAction("start") {
        public void actionPerformed(ActionEvent ev)
         {startSelection();}
      }
    );
    menu.add(
      new AbstractAction("stop") {
        public void actionPerformed(ActionEvent ev)
         {stopSelection();}
      }
    );
  }

  protected void
  initLayout()
  {
    super.initLayout();

    setToolbarOrientation(SwingConstants.HORIZONTAL);
    setToolbarPosition(BorderLayout.SOUTH);

    add(listEditor);
    addPalette(startAll)     ;
    addPalette(stopAll)     ;
  }
  
  public void
  actionPerformed(ActionEvent ev)
  {
    Object src = ev.getSource();
    
    // The two checks run independently; since the source is a single button, at most one of them
    // fires.
    if (src == startAll)
     {model.startAll();}
    
    if (src == stopAll)
     {model.stopAll();}
  }
  
  public void
  listActionPerformed(ListActionEvent ev)
  {
    Object src = ev.getSource();
    
    // The popup opens 8 pixels up and left of the event point, so the pointer lands inside it.
    menu.show((JComponent) src, ev.getX() - 8, ev.getY() - 8);    
  }
  
  /**
   * Copies the selection into a typed array, because the selection comes back as plain objects; an
   * empty selection passes an empty array and starts nothing.
   */
  public void startSelection()
  {
    Object[]
      objs = listEditor.getList().getSelectedValues();
    
    ProcessManager[]
      manager = new ProcessManager[objs.length];
    
    for (int i = 0; i < objs.length; i++)
     {manager[i] = (ProcessManager) objs[i];}
    
    model.start(manager);
  }
  
  /**
   * Mirrors startSelection but stops the chosen managers; a manager with no process only has its
   * running flag cleared.
   */
  public void stopSelection()
  {
    Object[]
      objs = listEditor.getList().getSelectedValues();
    
    ProcessManager[]
      manager = new ProcessManager[objs.length];
    
    for (int i = 0; i < objs.length; i++)
     {manager[i] = (ProcessManager) objs[i];}
    
    model.stop(manager);    
  }

  public void update()
  {
    if (model != null)
     {
      System.out.println("update UI");
      System.out.println("factory:"+model);
      listEditor.setModel
        (model.getProcesses()); 
      // The process list doubles as the factory, so entries added through the editor become new
      // managers built from the given string.
      listEditor.setFactory
        (model);
    }    
  }
}
