/*
 * Panel with rec, stop and play buttons in one row, where the panel itself listens to all three.
 * actionPerformed matches the event source against each button by identity and calls the method of
 * the same name, which prints that name.
 */
package gpx.sound.awt;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class RecorderUI extends JPanel implements ActionListener {
  
  protected JButton play;
  protected JButton rec;
  protected JButton stop;

  public RecorderUI() {
    // Components have to be created first, because initActions and initLayout use the button
    // fields and would find them null otherwise.
    initComponents();
    initActions();
    initLayout();
  }

  @Override
  public void actionPerformed(ActionEvent ev) {
    Object source = ev.getSource();
    if (source == play) {
      play();
    }
    if (source == rec) {
      rec();
    }
    if (source == stop) {
      stop();
    }
  }
  
  protected void initActions() {
    rec.addActionListener(this);
    play.addActionListener(this);
    stop.addActionListener(this);
  }
  protected void initComponents() {
    rec = new JButton("rec");
    play = new JButton("play");
    stop = new JButton("stop");
  }
 
  protected void initLayout() {
    // One row of three cells, filled in the order of the add calls: rec, stop, play.
    setLayout(new GridLayout(1,3));
    add(rec);add(stop);add(play);
  }
  
  public void play() {
    
    System.out.println("play");
  }
  
  public void rec() {
    System.out.println("rec");
    
  }
 
  public void stop() {
    System.out.println("stop");
    
  }
  
}
