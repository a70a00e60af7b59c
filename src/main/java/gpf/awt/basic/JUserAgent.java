/*
 * Gives a text interface to a BidiAgent. Pressing Enter in the ">" field sends its text to
 * agent.statement, and pressing Enter in the "?" field sends it to agent.reply. The read-only area
 * above them sits in a scroll pane.
 */
package gpf.awt.basic;

import gpf.awt.Utilities;

import gpi.cyber.BidiAgent;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class JUserAgent extends JPanel implements ActionListener {

  public JUserAgent() {
    super(new BorderLayout());
    initComponents();
    initActions();
    initLayout();
  }

  public void initComponents() {
    prompt = new JTextField();
    query = new JTextField();
    display = new JTextArea();
    display.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    display.setTabSize(2);
    display.setEditable(false);
  }

  public void initActions() {
    prompt.addActionListener(this);
    query.addActionListener(this);
  }

  public void initLayout() {
    JPanel controls = new JPanel(new GridLayout(2,1));
    controls.add(Utilities.addLabel(prompt, ">", 16));
    controls.add(Utilities.addLabel(query, "?", 16));
    add(controls, BorderLayout.SOUTH);
    
    add(new JScrollPane(display));
  }
  
  /**
   * Must be called before either field fires, since actionPerformed uses agent directly.
   */
  public void setAgent(BidiAgent<String,String> a) {
    agent = a;
  }
  
  /**
   * The source is compared by identity, so each Enter reaches exactly one of the two agent calls.
   */
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == prompt) {
      agent.statement(prompt.getText());
    }
    
    if (e.getSource() == query) {
      agent.reply(query.getText());
    }
  }

  protected JTextField prompt;
  protected JTextField query;
  protected JTextArea display;
  
  protected BidiAgent<String,String> agent;
}
