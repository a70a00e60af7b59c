/*
 * Compact status label for a client connection: it observes the model's notifications and swaps
 * its icon and tooltip as the connection behaviour changes or an exception arrives.
 */
package gpf.awt.xio;

import gpf.awt.Fonts;
import gpf.awt.Utilities;
import gpf.xio.ClientConnection;

import gpi.notification.ObjectObserver;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Using the label for the client as a status display of the connection because
 * it can be used to display a nice icon and is always visible with a small
 * footprint.
 *
 */
public class JClientConnectionLabel
  extends JLabel
  implements ObjectObserver<Boolean,String,ClientConnection.Behaviour,Object> {

//Properties ___________________________________________________________________

  protected ClientConnection model;

//Initialisation _______________________________________________________________

  public JClientConnectionLabel( ClientConnection model ) {
    // The label text is the model's name, and the label registers as an observer right away, so a
    // model is required here.
    super(model.getName());
    this.model = model;
    this.model.getNs().addObjectObserver(this);

    setBorder( BorderFactory.createCompoundBorder(
      BorderFactory.createEmptyBorder(2,2,2,2),
      BorderFactory.createEtchedBorder()));
    setFont(Fonts.smallCode);
  }

//Helpers ______________________________________________________________________

  protected Icon getIcon(String id) {
    return Utilities.getIcon(id);
  }

//Implementation: ObjectObserver _______________________________________________

  public void stateChanged(String state) {
    // update is empty, so state changes leave the label unchanged.
    update();
  }


  public void behaviourChanged(ClientConnection.Behaviour behaviour) {
    // CONNECTING and ONLINE load icons by id, OFFLINE clears the icon, and any other behaviour
    // keeps the current one; the tooltip always shows the behaviour.
    switch (behaviour) {
      case CONNECTING: setIcon(getIcon("connecting")); break;
      case OFFLINE: setIcon(null); break;
      case ONLINE: setIcon(getIcon("v")); break;
      default: break;
    }
    setToolTipText(behaviour.toString());
  }


  public void capabilityChanged(Boolean capability) {
  }


  public void eventOccured(Object value) {
    // An exception sets the "x" icon and puts its class and message in the tooltip; other events
    // are ignored.
    if (value instanceof Exception) {
      Exception e = (Exception)value;
      setToolTipText(e.getClass().getSimpleName()+": "+e.getMessage());
      setIcon(getIcon("x"));
    }
  }


  public void update(){}

}
