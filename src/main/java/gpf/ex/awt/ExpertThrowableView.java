/*
 * Detailed error panel showing a message label, the throwable's chain of causes in a list, and the
 * stack trace of the selected entry in a table. update reloads both models from the current model.
 * Under AS_NEEDED it shows the cause list only when the chain holds more than one throwable; under
 * ALWAYS it shows the list every time. Selecting a list entry reloads the table and the label for
 * that cause through valueChanged. initActions and initLayout rely on the components built in
 * initComponents.
 */
package gpf.ex.awt;

import gpf.adk.awt.ToolBarAndViewUI;
import gpf.awt.Utilities;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ExpertThrowableView extends ToolBarAndViewUI<Throwable>
  implements ListSelectionListener {

  /**
   * Both substitutes default to null, so empty and null messages are treated as absent by
   * updateMessage.
   */
  public static String EMPTY_MESSAGE_STRING = null;

  public static String NULL_MESSAGE_STRING = null;

  protected JLabel message;

  protected JList causeChainView;

  protected JTable stackView;

  protected JScrollPane stackPane;

  protected JScrollPane causePane;

  protected JButton detailsButton;

  public JButton getDetailsButton() {
    return detailsButton;
  }

  protected ExceptionCauseChainModel causeChainModel;

  protected StackTraceTableModel stackViewModel;

  /**
   * Decides whether the cause list is always shown or only when the throwable has at least one
   * cause.
   */
  public static enum CauseChainPolicy {
    ALWAYS,
    AS_NEEDED
  }

  protected CauseChainPolicy causeChainPolicy = CauseChainPolicy.AS_NEEDED;

  public ExpertThrowableView(Throwable model) {
    super(model);
  }

  public ExpertThrowableView() {
  }

  public void update() {
    causeChainModel.setModel(model);
    stackViewModel.setModel(model);
    switch (causeChainPolicy) {
    case AS_NEEDED:
      if (causeChainModel.getSize() > 1) {
        // Selecting the head fires valueChanged, which loads the head's stack trace before the
        // label is set again further down.
        causeChainView.setSelectedIndex(0);
        // Re-adding to WEST puts the pane back after an earlier remove, and is harmless when it is
        // already there.
        add(causePane, BorderLayout.WEST);
      } else {
        remove(causePane);
      }
      break;
    case ALWAYS:
      System.out.println("use cause chain view anyway");
      causeChainView.setSelectedIndex(0);
      add(causePane, BorderLayout.WEST);
      break;
    }
    // Column widths are refitted after the table model changes.
    Utilities.layoutTableColumns(stackView);
    updateMessage(model);
  }

  protected void updateMessage(Throwable t) {
    if (t == null) {
      System.out.println("WARNING: NULL ARGUMENT TO ExpertThrowableView.updateMessage(...)");
      return;
    }
    String s = null;
    String ms = getMessageString(t.getMessage());
    // With the cause list showing, the list already names the class, so only "message: …" or an
    // empty string is shown. A lone IOException with message "disk full" gives "IOException: disk
    // full". ALWAYS shows just the message string, which may be null.
    switch (causeChainPolicy) {
    case AS_NEEDED:
      if (causeChainModel.getSize() > 1) {
        if (ms != null) {
          s = "message: " + ms;
        } else {
          s = "";
        }
      } else {
        s = t.getClass().getSimpleName();
        if (ms != null) {
          s += ": " + ms;
        }
      }
    break;
    case ALWAYS:
      s = ms;
      break;
    }
    message.setText(s);
  }

  /** If the string is null, return the string to use in its place, which might
      be null itself. If it is "", return the representation for an empty string.
   */
  protected String getMessageString(String ms) {
    // With the default substitutes, both a null and an empty message map to null.
    if (ms == null) return NULL_MESSAGE_STRING;
    if (ms.length() == 0) return EMPTY_MESSAGE_STRING;
    return ms;
  }

  protected void initActions() {
    super.initActions();
    // Relies on causeChainView already existing, so initComponents must run before this.
    causeChainView.addListSelectionListener(this);
  }

  protected void initComponents() {
    super.initComponents();
    message = new JLabel("-");
    message.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
    causeChainModel = new ExceptionCauseChainModel();
    causeChainView = new JList(causeChainModel);
    causeChainView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    stackViewModel = new StackTraceTableModel();
    stackView = new JTable(stackViewModel);
    causePane = new JScrollPane(causeChainView);
    stackPane = new JScrollPane(stackView);
    // The compound border adds a 6-pixel margin outside the scroll pane's own border; the cause
    // pane gets the same treatment.
    stackPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6), stackPane.getBorder()));
    causePane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6), causePane.getBorder()));
    detailsButton = ThrowableView.createDetailsButton("hide details");
  }

  protected void initLayout() {
    setLayout(new BorderLayout());
    add(message, BorderLayout.NORTH);
    // Placed from the start; update may later remove it, depending on the policy and the chain
    // length.
    add(causePane, BorderLayout.WEST);
    add(stackPane);
    add(ThrowableView.createDetailsPanel(detailsButton), BorderLayout.SOUTH);
  }

  public void valueChanged(ListSelectionEvent e) {
    // If the selection is cleared, t is null; updateMessage then prints a warning and leaves the
    // label unchanged.
    Throwable t = (Throwable) causeChainView.getSelectedValue();
    stackViewModel.setModel(t);
    updateMessage(t);
    Utilities.layoutTableColumns(stackView);
  }
}
