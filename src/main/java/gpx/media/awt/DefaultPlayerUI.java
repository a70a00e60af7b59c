/*
 * Builds one button per requested MediaControl and, as each button's listener, looks up the
 * clicked button's control and applies it to the current target Tape. setTarget can swap the
 * target at any time, and later clicks then go to the new tape.
 */
package gpx.media.awt;

import gpx.media.MediaControl;
import gpx.media.Tape;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JToolBar;

/**
 * Simple player-like button set with default drawn icons.
 */
public class DefaultPlayerUI implements ActionListener {

  protected List<JButton> controls = new ArrayList<JButton>();

  public List<JButton> getControls() {
    return controls;
  }
  /**
   * Keyed by the button objects themselves, which arrive as the action event sources.
   */
  protected Map<Object, MediaControl> map = new Hashtable<Object, MediaControl>();
  protected Tape target;

  public Tape getTarget() {
    return target;
  }

  public void setTarget(Tape target) {
    this.target = target;
  }

  public DefaultPlayerUI(Tape tape, MediaControl... controls) {
    this.target = tape;
    createControls(controls);
  }

  protected void createControls(MediaControl... controls) {
    for (MediaControl mc : controls) {
      JButton b = DefaultMediaWidgets.createButton(mc);
      map.put(b, mc);
      b.addActionListener(this);
      this.controls.add(b);
    }
  }

  public void actionPerformed(ActionEvent ae) {
    // Only events from buttons built by createControls have an entry here.
    map.get(ae.getSource()).apply(target);
  }

  public JToolBar createToolBar() {
    JToolBar jtb = new JToolBar();
    for (JButton b : controls) {
      jtb.add(b);
    }
    return jtb;
  }
}
