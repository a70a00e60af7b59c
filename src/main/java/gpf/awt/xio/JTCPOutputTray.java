/*
 * Swing view for a TCP output tray: address and port fields edit the model live, a send button
 * posts, and a text area logs progress. Every document edit calls updateModel, while update copies
 * the model back into the fields. The updating flag stops those setText calls from writing back
 * into the model. Model notifications toggle the button label and its enabled state and add events
 * to the log.
 */
package gpf.awt.xio;

import gpf.awt.mvc.JSVPanel;
import gpf.xio.TCPOutputTray;

import gpi.notification.ObjectObserver;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Display the state of a TCPOutputTray model.
 *
 */
public class JTCPOutputTray<T>
  extends JSVPanel<TCPOutputTray<T>>
  implements ActionListener,
             DocumentListener,
             ObjectObserver<Boolean,String,Boolean,Object> {

//Properties ___________________________________________________________________

  protected JTextField address;
  protected JTextField port;
  protected JTextArea info;
  protected JButton send;
  /**
   * True while update writes the fields, so the document listeners fired by those setText calls
   * skip updateModel.
   */
  private boolean updating;

//Initialisation _______________________________________________________________


  public JTCPOutputTray(TCPOutputTray<T> model) {
    this.model = model;
    initComponents();
    initActions();
    initLayout();
    update();
  }


  /**
   * Create without a model. Set it later.
   */
  public JTCPOutputTray() {
    initComponents();
    initActions();
    initLayout();
    update();
  }


//Override: JSVPanel ___________________________________________________________

  @Override
  public void setModel(TCPOutputTray<T> model) {
    // Detaches from the old model first, so it stops notifying this view once it is replaced.
    if (this.model != null) {
      this.model.getNs().removeObjectObserver(this);
    }
    this.model = model;
    // With a null model, update shows "X" in both fields and disables the send button.
    if (this.model != null) {
      this.model.getNs().addObjectObserver(this);
      System.out.println("update TCP output tray UI");
    }
    update();
  }


  /**
   * Reflects the model onto the GUI.
   */
  @Override
  public void update() {
    boolean hasModel = model != null;
    updating = true;

    // The button follows model.isReady here; later capabilityChanged calls override it.
    if (hasModel) {
      port.setText(model.getPort()+"");
      address.setText(model.getAddress());
      send.setEnabled(model.isReady());
    } else {
      port.setText("X");
      address.setText("X");
      send.setEnabled(false);
    }

    port.setEnabled(hasModel);
    address.setEnabled(hasModel);
    updating = false;
  }

//Initialisation _______________________________________________________________

  protected void initActions() {
    if (model != null) {
      model.getNs().addObjectObserver(this);
    }
    send.addActionListener(this);
    port.getDocument().addDocumentListener(this);
    address.getDocument().addDocumentListener(this);
  }


  protected void initComponents() {
    address = new JTextField();
    port = new JTextField();
    send = new JButton("send");
    info = new JTextArea();
    info.setEditable(false);
    info.setBorder(BorderFactory.createLoweredBevelBorder());
    info.setText("upload info");
  }


  protected void initLayout() {
    setLayout( new BorderLayout());

    JPanel addressPanel = new JPanel( new BorderLayout());
    JPanel portPanel = new JPanel( new BorderLayout());
    // Three equal rows with 3-pixel gaps: address, port, then the send button.
    JPanel sendPanel = new JPanel( new GridLayout(3,1,3,3));
    //add in right order    
    addressPanel.add(new JLabel("address"), BorderLayout.WEST);
    portPanel.add(new JLabel("port"), BorderLayout.WEST);
    addressPanel.add(address);
    portPanel.add(port);
    sendPanel.add(addressPanel);
    sendPanel.add(portPanel);
    sendPanel.add(send);

    add(info);
    add(sendPanel, BorderLayout.NORTH);
  }

//Implementation: ActionListener ___________________________________________

  public void updateModel() {
    if (model == null || updating) {
      return;
    }
    model.setAddress(address.getText());
    // An invalid port such as "80a" turns the port text red and leaves the model's port unchanged,
    // though the address has already been written.
    try {
      model.setPort(Integer.valueOf(port.getText()));
      port.setForeground(Color.black);
    } catch (NumberFormatException e) {
      port.setForeground(Color.red);
    }
  }


  public void actionPerformed(ActionEvent e) {
    updateModel();
    // updateModel runs first so the latest field texts are in the model before post.
    model.post();
  }

//Implementation: DocumentListener _____________________________________________

  public void changedUpdate(DocumentEvent e) {
    updateModel();
  }


  public void insertUpdate(DocumentEvent e) {
    updateModel();
  }


  public void removeUpdate(DocumentEvent e) {
    updateModel();
  }

//Implementation: ObjectObserver _______________________________________________

  public void stateChanged(String state) {
    update();
  }


  public void behaviourChanged(Boolean isSending) {
    // True shows the sending label and resets the log; false only restores the button text and
    // keeps the log.
    if (isSending) {
      send.setText("sending...");
      info.setText("sending data...\n");
    } else {
      send.setText("send");
    }
  }


  public void capabilityChanged(Boolean capability) {
    send.setEnabled(capability);
    send.revalidate();
    send.repaint();
  }


  public void eventOccured(Object o) {
    // Exceptions are appended as "Name : message"; the exact text "connect..." restarts the log;
    // anything else is appended on its own line.
    if (o instanceof Exception) {
      Exception e = (Exception)o;
      info.append(e.getClass().getSimpleName() + " : " + e.getMessage() + "\n");
    } else if (o.equals("connect...")) {
      info.setText("connect...\n");
    } else {
      info.append(o.toString() + "\n");
    }
  }
}
