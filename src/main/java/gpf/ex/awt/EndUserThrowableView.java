/*
 * Plain-language error panel for end users. It shows a fixed notice, a disabled send-report button
 * and a details button built by ThrowableView. The Throwable model is handed to ToolBarAndViewUI
 * but nothing here displays it: update does nothing and setModel drops the message argument.
 * initComponents must create the fields before initLayout places them.
 */
package gpf.ex.awt;

import gpf.adk.awt.ToolBarAndViewUI;
import gpf.awt.Fonts;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class EndUserThrowableView extends ToolBarAndViewUI<Throwable> {

  protected JButton detailsButton;

  public JButton getDetailsButton() {
    return detailsButton;
  }

  protected JButton sendReportButton;

  public JButton getSendReportButton() {
    return sendReportButton;
  }

  protected JTextArea userMessage;

  public EndUserThrowableView(Throwable model) {
    super(model);
  }

  public EndUserThrowableView() {
  }

  public void setModel(Throwable model, String message) {
    setModel(model);
  }

  public void update() {
  }

  @Override
  protected void initComponents() {
    super.initComponents();
    detailsButton = ThrowableView.createDetailsButton("details");
    sendReportButton = new JButton("send report");
    // Disabled with a tooltip, and this class attaches no action to it.
    sendReportButton.setToolTipText("not available yet, sorry!");
    sendReportButton.setEnabled(false);
    userMessage = new JTextArea();
    // The text area takes the panel's background and is padded by 16 pixels so it reads as a
    // notice rather than an input box.
    userMessage.setBackground(getBackground());
    userMessage.setBorder(BorderFactory.createEmptyBorder(16, 16, 16, 16));
    userMessage.setFont(Fonts.smallDialog);
    userMessage.setText("An error has occured.\nIt may be possible to continue normally.\nYou may wish to save your data before proceeding.");
  }

  @Override
  protected void initLayout() {
    setLayout(new BorderLayout());
    // The notice fills the centre; the padded send-button panel sits above the details strip, and
    // both go to the south edge.
    add(userMessage);
    JPanel sp = new JPanel(new BorderLayout());
    JPanel bp = new JPanel();
    bp.add(sendReportButton);
    sp.add(bp);
    bp.setBorder(BorderFactory.createEmptyBorder(32, 32, 32, 32));
    sp.add(ThrowableView.createDetailsPanel(detailsButton), BorderLayout.SOUTH);
    add(sp, BorderLayout.SOUTH);
  }

}
