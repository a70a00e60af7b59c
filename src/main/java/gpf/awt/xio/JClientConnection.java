/*
 * Swing view for a client connection model, with host and port fields, a connect button and a
 * status label. Pressing connect pushes the field texts into the model and calls connect. The
 * model's notification service then calls back stateChanged, behaviourChanged and eventOccured,
 * which refresh the fields or recolour the status label. Each status message also fires an
 * attention request to the listeners, which are registered on demand.
 */
package gpf.awt.xio;

import gpf.awt.AttentionRequestEvent;
import gpf.awt.AttentionRequestListener;
import gpf.awt.CSSColours;
import gpf.awt.Fonts;
import gpf.awt.basic.SpringUtilities;
import gpf.awt.mvc.JSVPanel;
import gpf.ex.ExceptionMonitor;
import gpf.xio.ClientConnection;

import gpi.notification.ObjectObserver;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Display a client connecton model.
 *
 */
public class JClientConnection
  extends JSVPanel<ClientConnection>
  implements ActionListener,
             ObjectObserver<Boolean,String,ClientConnection.Behaviour,Object> {

//Properties ___________________________________________________________________

  protected JButton connect;
  protected JTextField host;
  protected JTextField port;
  
  /**
   * Created lazily on the first add; while it is null, remove and fire simply return.
   */
  protected Set<AttentionRequestListener> attentionRequestListeners;
  
  protected JLabel info;

//Initialisation _______________________________________________________________


  public JClientConnection(){
    // Without a model, initActions skips observer registration; a model given later through
    // setModel registers then.
    initComponents();
    initActions();
    initLayout();
  }


  public JClientConnection( String host, int port ){
    initComponents();
    initActions();
    initLayout();
    this.host.setText(host);
    this.port.setText(""+port);
  }


  /**
   * Instanciates a graphical user interface for a client connection model.
   */
  public JClientConnection( ClientConnection model ){
    super();
    // Set before initActions, which registers this view with the model's notifications; update
    // copies the model's host and port once.
    this.model = model;
    initComponents();
    initActions();
    initLayout();
    update(); //initial update
  }


  protected void initActions() {
    connect.addActionListener(this);
    if (model != null) {
      model.getNs().addObjectObserver(this);
    }
  }


  protected void initComponents() {
    host = new JTextField(8);
    port = new JTextField(8);
    connect = new JButton("connect");

    info = new JLabel("offline");
    info.setFont( Fonts.smallDialog );
    info.setHorizontalAlignment( SwingConstants.CENTER );
  }


  protected void initLayout() {
    setLayout(new BorderLayout() );
    JPanel fields = new JPanel();
    Color bg = CSSColours.ivory;

    //the GUI looks better this way
    setBackground(bg);
    fields.setBackground(bg);

    SpringUtilities.makeForm(
      new String[]{"host","port"},
      new JComponent[]{host,port},fields);
    add(fields);
    add( info, BorderLayout.NORTH);
    add( connect, BorderLayout.SOUTH);
  }

//Surmise: AttentionRequestHandler _____________________________________________

  public void addAttentionRequestListener( AttentionRequestListener l ) {
    if (attentionRequestListeners == null) {
      attentionRequestListeners = new HashSet<AttentionRequestListener>();
    }
    attentionRequestListeners.add( l );
  }
  
  
  public void removeAttentionRequestListener( AttentionRequestListener l ) {
    if (attentionRequestListeners == null) {
      return;
    }
    attentionRequestListeners.remove( l );
  }

  
  public void fireAttentionRequested( AttentionRequestEvent.Type type ) {
    AttentionRequestEvent event = null;
    if (attentionRequestListeners == null) {
      return;
    }
    // One event object is shared by all listeners and built only when the set holds at least one
    // listener; the call order follows the HashSet.
    for ( AttentionRequestListener l : attentionRequestListeners ) {
      if (event == null) {
        //create an event only if someone is interested in it
        event = new AttentionRequestEvent( type, this );
      }
      l.attentionRequested( event );
    }
  }
  
//Implementation: ActionListener _______________________________________________

  public void actionPerformed(ActionEvent e) {
    model.setHost( host.getText() );
    // Integer.parseInt throws NumberFormatException on non-numeric port text, so connect is then
    // not reached.
    model.setPort( Integer.parseInt( port.getText() ));
    model.connect();
  }

//Implementation: ObjectObserver _______________________________________________
  
  public void stateChanged(String state) {
    // A state change only re-copies host and port; the status label changes through
    // behaviourChanged and eventOccured.
    update();
  }


  public void behaviourChanged(ClientConnection.Behaviour behaviour) {
    //report about state
    info(behaviour.toString());
  }


  public void capabilityChanged(Boolean ready) {
  }


  /**
   * Reflects the proxy model on the GUI.
   */
  @Override
  public void update() {
    // Copies host and port from the model into the fields; without a model the fields stay.
    if (model == null) return;
    host.setText( model.getHost() );
    port.setText( ""+model.getPort() );
  }


  public void eventOccured(Object e) {
    // Only Exception payloads are reported: shown in red on the status label and logged with
    // ExceptionMonitor; other event objects are ignored.
    if (e instanceof Exception) {
      //report exception
      Exception exx = (Exception)e;
      warn(e.getClass().getSimpleName()+": "+exx.getMessage());
      //place in log book
      ExceptionMonitor.reportException(exx,"failed to setup a connection");

    }
  }


  @Override
  public void setModel(ClientConnection model) {
    // Registers with the new model's notifications and copies its host and port; a null model
    // leaves the fields as they are.
    this.model = model;
    if (model != null) {
      model.getNs().addObjectObserver(this);
    }
    update();
  }

//Override: JComponent _________________________________________________________

  @Override
  public Dimension getMaximumSize() {
    // Keeps the preferred height but caps the width at 320 pixels, so layouts that honour maximum
    // size don't stretch the panel.
    Dimension r = getPreferredSize();
    r.width = 320;
    return r;
  }

//Helpers ______________________________________________________________________

  protected void info(String info) {
    // Info messages are blue and lowercased, e.g. a behaviour text "ONLINE" shows as "online".
    this.info.setForeground(Color.blue);
    this.info.setText(info.toLowerCase());
    fireAttentionRequested(AttentionRequestEvent.Type.INFO);
  }


  protected void warn(String warn) {
    // Warnings keep their case, show in red and fire a WARNING rather than an INFO attention
    // request.
    this.info.setForeground(Color.red);
    this.info.setText(warn);
    fireAttentionRequested(AttentionRequestEvent.Type.WARNING);
  }
}
