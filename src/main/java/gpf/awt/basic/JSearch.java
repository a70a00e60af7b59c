/*
 * Runs several Selection searches at once and collects what they find into one list, then reports
 * the chosen item to a SearchClient. start makes every selection build; each found element arrives
 * through elementAdded and enables OK. Each completed selection ticks its checkbox. OK or cancel
 * first aborts all selections, then calls client.found with the chosen item, or with null on
 * cancel. Only the four-argument constructor sets the client, so the other constructors leave
 * client null, and found is then called on null.
 */
package gpf.awt.basic;

import gpf.search.Selection;
import gpf.search.SelectionListener;

import gpi.search.SearchClient;

import gpx.file.File;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

public class JSearch<T> extends JPanel implements SelectionListener<T>,
    ActionListener {

  /**
   * An empty selection array gives zero checkboxes, and the grid row for them is still added.
   */
  public JSearch() {
    this.selections = new Selection[0];
    initComponents();
    initLayout();
    initActions();
  }

  /**
   * The default label "file search" set in initComponents is replaced here with "search".
   */
  public JSearch(Selection<T>... selections) {
    String text = "search";
    this.selections = selections;
    initComponents();
    initLayout();
    initActions();
    label.setText(text);
  }

  public JSearch(String label, Selection<T>... selections) {
    this.selections = selections;
    initComponents();
    initLayout();
    initActions();
    this.label.setText(label);
  }

  public JSearch(String label, SearchClient client, Selection<T>... selections) {
    this.client = client;
    this.selections = selections;
    initComponents();
    initLayout();
    initActions();
    this.label.setText(label);
  }

  protected void initActions() {
    for (Selection<T> s : selections) {
      s.addSelectionListener(this);
    }
    select.addActionListener(this);
    cancel.addActionListener(this);
  }

  /**
   * selections must be set before this runs, since it sizes the checkbox array from it. Each
   * checkbox starts disabled because it only displays progress.
   */
  protected void initComponents() {
    label = new JLabel("file search");
    select = new JButton("OK");
    cancel = new JButton("cancel");
    select.setEnabled(false);
    progress = new JProgressBar();
    listModel = new DefaultListModel();
    list = new JList(listModel);
    list.setCellRenderer(new LCR());
    scrollpane = new JScrollPane(list);

    if (selections != null) {
      selectionDisplay = new JCheckBox[selections.length];
      for (int i = 0; i < selections.length; i++) {
        selectionDisplay[i] = new JCheckBox(selections[i].getName());
        selectionDisplay[i].setEnabled(false);
      }
    }
  }

  /**
   * The list goes on top, then the checkbox row, then the label with the progress bar to its east,
   * then the buttons.
   */
  protected void initLayout() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add(scrollpane);

    JPanel labels = new JPanel(new BorderLayout());
    labels.setBorder(BorderFactory.createEmptyBorder(16, 0, 16, 0));
    labels.add(label);
    label.setMinimumSize(label.getPreferredSize());
    labels.add(progress, BorderLayout.EAST);
    progress.setPreferredSize(new Dimension(64, 4));

    JPanel checkboxes = new JPanel(new GridLayout(1, selectionDisplay.length));
    for (JCheckBox c : selectionDisplay) {
      checkboxes.add(c);
    }
    add(checkboxes);
    add(labels);

    JPanel buttons = new JPanel();
    buttons.add(select);
    select.setAlignmentX(Component.CENTER_ALIGNMENT);
    buttons.add(cancel);
    cancel.setAlignmentX(Component.CENTER_ALIGNMENT);
    add(buttons);
    setBorder(BorderFactory.createEmptyBorder(32, 32, 32, 32));
  }

  /**
   * If nothing is selected on OK, the first list entry is picked.
   */
  public void actionPerformed(ActionEvent event) {
    for (Selection<T> s : selections) {
      s.abort();
    }
    if (event.getSource() == cancel) {
      client.found(null);
      return;
    }

    Object selected = list.getSelectedValue();
    if (selected == null) {
      list.setSelectedIndex(0);
      selected = list.getSelectedValue();
    }
    client.found((T) selected);
  }

  public void elementAdded(T element) {
    listModel.addElement(element);
    list.repaint();
    select.setEnabled(true);
  }

  /**
   * The matching checkbox is found by identity. The counter is not kept per selection, so a
   * selection reporting twice counts twice. For example, with 3 selections the label gets "done"
   * appended once completed reaches 3.
   */
  public void selectionCompleted(Selection<?> selection) {
    completed++;
    for (int i = 0; i < selections.length; i++) {
      if (selections[i] == selection) {
        selectionDisplay[i].setSelected(true);
      }
    }
    if (completed == selections.length) {
      System.out.println("all searches completed");
      progress.setIndeterminate(false);
      label.setText(label.getText() + "done");
    }
  }

  public void start() {
    progress.setIndeterminate(true);
    for (Selection<T> s : selections) {
      s.build();
    }
  }

  protected JLabel label;
  protected JButton select;
  protected JButton cancel;
  protected DefaultListModel listModel;
  protected JList list;
  protected JScrollPane scrollpane;
  protected JProgressBar progress;

  protected SearchClient<T> client;
  protected Selection<T>[] selections;
  protected JCheckBox[] selectionDisplay;
  protected int completed = 0;

  /**
   * Shows a File's wrapped value as the cell text. Any other value keeps the default renderer's
   * text, because the ClassCastException is ignored.
   */
  public class LCR extends DefaultListCellRenderer {
    private static final long serialVersionUID = 0;

    public Component getListCellRendererComponent(JList l, Object v, int i,
        boolean c, boolean f) {
      super.getListCellRendererComponent(l, v, i, c, f);

      try {
        setText(((File) v).getWrapped().toString());
      } catch (ClassCastException cc) {
      }

      return this;
    }
  }

  protected final static String PRIORITY_TOKEN = "default";

  private static final long serialVersionUID = 0;
}
