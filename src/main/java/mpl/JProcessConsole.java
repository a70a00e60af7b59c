/*
 * Panel that shows one process manager's output under a label with its name and running marker.
 * Construction builds the label and the output area, wires the output to the manager's process
 * handler, registers as an observer of its notifications, and then lays them out. With no model,
 * the wiring is skipped. The observer callbacks do nothing, so the label changes only when update
 * is called.
 */
package mpl;

import gpf.awt.basic.JProcessOutput;
import gpf.awt.mvc.JSVPanel;

import gpi.notification.ObjectObserver;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JLabel;

public class
  JProcessConsole
extends    JSVPanel<ProcessManager>
implements ObjectObserver<
             ProcessManager.Capability, 
             ProcessManager, 
             Boolean, 
             Object
             >
{
  protected JLabel
    label;
  
  protected JProcessOutput
    output;

  public
  JProcessConsole(ProcessManager model)
  {
    this.model = model;
        
    initComponents();
    initActions();
    initLayout();
  }

  public
  JProcessConsole()
  {
    initComponents();
    initActions();
    initLayout();
  }
// ---------------------------------------------
//
//  ObjectObserver interface
//
// ---------------------------------------------  
  public void
  behaviourChanged(Boolean arg0)
  {
  }

  public void
  capabilityChanged (ProcessManager.Capability arg0)
  {
  }

  public void
  eventOccured(Object arg0)
  {
  }

  public void
  stateChanged(ProcessManager ps)
  {
  }

  protected void
  initActions()
  {
    if (model != null)
     {
      model.getNotificationDelegate().addObjectObserver(this);
      // Sharing the manager's handler lets the output of later starts appear here, because start
      // reuses that same handler.
      output.setHandler(model.getProcessHandler());
    }
  }

  protected void
  initComponents()
  {
    label = new JLabel();
    
    if (model != null)
      label.setText(model.toString());    
    
    output = new JProcessOutput();
  }

  protected void
  initLayout()
  {
    setLayout(new BorderLayout());
    
    add(label, BorderLayout.NORTH);
    add(output);
  }

  public void
  setFont(Font font)
  {
    if (output != null)
      output.setFont(font);
    else
      super.setFont(font);
  }

  public void
  update()
  {
    if (model != null)
      label.setText(model.toString());  
  }
}
