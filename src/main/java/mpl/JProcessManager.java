/*
 * Row editor for one process manager, with three text fields for name, program and parameters laid
 * out left to right. loadModel copies the model's values into the fields, effectModel writes the
 * field text back, and clearModel detaches the model and empties the fields. It serves as the
 * per-entry editor of the process list view.
 */
package mpl;

import gpf.awt.CSSColours;
import gpf.awt.mvc.JCloseableView;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JTextField;

public class
  JProcessManager
extends    JCloseableView<ProcessManager>
{
  protected JTextField
    name          ,
    program       ,
    parameters    ;
  
  public void
  clearModel()
  {
    model = null;
    
    parameters.setText("");
    program   .setText("");
    name      .setText("");
  }
  
  public void
  effectModel()
  {
    // Requires an attached model; the text is stored as typed, and trimming the program is left to
    // start.
    model.setName      (name      .getText());
    model.setProgram   (program   .getText());
    model.setParameters(parameters.getText());
  }
  
  public Dimension    
  getPreferredSize()
  {
    Dimension d = super.getPreferredSize();
    
    // Keeps the row at least 96 pixels wide even when the fields are empty.
    if (d.width < 96)
     {d.width = 96;}

    return d;
  }
  
  public void
  loadModel()
  {
    update();
  }
  
  public void update()
  {
    System.out.println("update model");
    
    // A manager with an unset program or parameters passes null to setText, which leaves the field
    // empty.
    name      .setText(model.getName      ());
    program   .setText(model.getProgram   ());
    parameters.setText(model.getParameters());    
  }
  
  public void
  initActions()
  {
    super.initActions();    
  }

  public void
  initComponents()
  {
    super.initComponents();
    
    name = new JTextField();
    
    program = new JTextField();
    program.setBackground(CSSColours.gainsboro);
    
    parameters = new JTextField();
    parameters.setBackground(CSSColours.gainsboro);
  }

  public void
  initLayout()
  {
    super.initLayout();

    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

    add(name)      ;
    add(program)        ;
    add(parameters);
  }
}
