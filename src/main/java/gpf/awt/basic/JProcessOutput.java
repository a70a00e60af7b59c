package gpf.awt.basic;

import gpf.awt.Fonts;

import gpx.process.ProcessHandler;
import gpx.process.ProcessOutputListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This class handles and can also be a listener 
 * for the output of a process running asynchronously on a seperate thread.
 */
public class JProcessOutput extends JPanel implements ProcessOutputListener {
  /**
   * Default serial version number
   */
  private static final long serialVersionUID = 0;

  public void setHandler(ProcessHandler handler) {
    if (this.handler != null) {
      this.handler.removeOutputListener(this);
    }
    this.handler = handler;
    if (this.handler != null) {
      this.handler.addOutputListener(this);
    }
  }

  /**
   * Create a read only text area displaying the lines
   * read from a process output.
   */
  public JProcessOutput() {
    initialise();
  }

  public JProcessOutput(ProcessHandler handler) {
    this.handler = handler;
    initialise();
  }

  /**
   * A supplied area is reused and restyled rather than replaced.
   */
  public JProcessOutput(ProcessHandler handler, JTextArea area) {
    this.area = area;
    this.handler = handler;
    initialise();
  }

  public void initComponents() {

    if (area == null) {
      area = new JTextArea();
    }
    area.setTabSize(2);
    area.setForeground(Color.gray);
    area.setBackground(Color.black);
    area.setFont(Fonts.code);
    // add scrollbar pane
    scrollpane = new JScrollPane(area);

    // The command is echoed once here. processAssigned echoes it again whenever printCommand is
    // true.
    if (handler != null) {
      String command = handler.getCommand();
      if (command != null) {
        area.append(command + "\n");
      }
    }
  }

  public void initActions() {
    if (handler != null) {
      handler.addOutputListener(this);
    }
  }

  public void initLayout() {
    add(scrollpane);
  }

  public void initialise() {
    setLayout(new BorderLayout());
    initComponents();
    initActions();
    initLayout();
  }

  public void lineRead(String line) {
    // No newline is added, so line breaks depend on the text the handler passes.
    area.append(line);
  }

  public void processAssigned(Process p, String command) {
    if (printCommand == false) {
      return;
    }
    if (command != null) {
      area.append(command + "\n");
    }
  }

  public void processCompleted(int exitCode, StringBuilder sb) {
    // The separator has no trailing newline, so the next appended text starts on the same line.
    area.append("-----------------------------------------------");
  }

  protected JTextArea area;
  protected JScrollPane scrollpane;

  protected ProcessHandler handler;
  protected boolean printCommand = true;

  /**
   *  Overiden by default as we use a
   * scroll pane. We set here the font of the text area.
   *
   * @param font The preferred font
   */
  public void setFont(Font font) {
    // Swing can call setFont during superclass construction, before area is assigned. At that
    // point the font goes to the panel itself.
    if (area != null) {
      area.setFont(font);
    } else {
      super.setFont(font);
    }
  }
}
