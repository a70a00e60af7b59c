/*
 * Edits a TextModel in a closeable view. By default it uses a tab-size-2 text area in a scroll
 * pane. When the model is a TextEditorSource, the view shows the source's own editor component
 * instead. textEditorComponent tracks whichever component is shown, and loadModel, clearModel,
 * effectModel and getPreferredSize all work on it. When the source throws
 * UnsupportedOperationException, each of these falls back to the scroll pane and the area's text.
 */
package gpf.awt.basic;

import gpf.awt.data.NodeEditor;
import gpf.awt.mvc.JCloseableView;
import gpf.awt.text.TextEditorSource;

import gpi.data.TextModel;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class JTextEditor extends JCloseableView<TextModel> implements NodeEditor<TextModel> {

  public JTextEditor(TextModel model) {
    super();
    setModel(model);
  }

  public JTextEditor() {
    setModel(model);
  }

  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  protected void initComponents() {
    super.initComponents();
    area = new FCTextArea((String) client);
    area.setBorder(defaultBorder);
    scrollPane = new JScrollPane(area);
    area.setTabSize(2);
    textEditorComponent = scrollPane;
  }

  protected void initLayout() {
    super.initLayout();
    add(textEditorComponent);
  }

  /**
   * On the fallback path, the scroll pane is added again and the model's text is copied into the
   * area.
   */
  public void loadModel() {
    if (model != null) {
      if (model instanceof TextEditorSource) {
        try {
          System.out.println("MODEL IS INSTANCE OF TEXT EDITOR SOURCE");
          TextEditorSource src = (TextEditorSource) model;
          remove(textEditorComponent);
          textEditorComponent = src.getTextEditor();
          add(textEditorComponent);
          return;
        } catch (UnsupportedOperationException e) {
        }
      }
      // can't get text editor from source or not a text editor source : just use scroll pane
      System.out.println("USE DEFAULT TEXT EDITOR( model is:" + model.getClass().getName() + ")");
      textEditorComponent = scrollPane;
      add(scrollPane);
      area.setText(model.getText());
    }
  }

  /**
   * The source gets back the component it supplied, and the reference is reset to the scroll pane.
   * The area is cleared in both cases.
   */
  public void clearModel() {
    if (model != null && model instanceof TextEditorSource) {
      try {
        ((TextEditorSource) model).releaseTextEditor(textEditorComponent);
        remove(textEditorComponent);
        textEditorComponent = scrollPane;
      } catch (UnsupportedOperationException e) {
      }
    }
    area.setText("");
  }

  /**
   * Copies the edited text back into the model. A source that accepts the component writes it back
   * itself, so the area text is not copied.
   */
  public void effectModel() {
    if (model instanceof TextEditorSource) {
      try {
        ((TextEditorSource) model).effectTextModel(textEditorComponent);
        return;
      } catch (UnsupportedOperationException e) {
      }
    }
    // can't effect from source : just get text from this
    model.setText(area.getText());
  }

  public Container getComponent() {
    return this;
  }

  /**
   * Adds a margin of a fifth of the width, capped at 64, and a quarter of the height, capped at
   * 128. For example, 200x400 gives 240x500, and a width of 600 gets 664. The same Dimension
   * object is returned on every call.
   */
  public Dimension getPreferredSize() {
    Dimension ans = textEditorComponent.getPreferredSize();
    preferredSize.width = ans.width + Math.min(MAX_TEXT_OVERSIZE_X, ans.width / 5);
    preferredSize.height = ans.height + Math.min(MAX_TEXT_OVERSIZE_Y, ans.height / 4);
    return preferredSize;
  }

  protected JScrollPane scrollPane;
  protected JTextArea area;
  protected Object client;

  protected final static int MAX_TEXT_OVERSIZE_X = 64;
  protected final static int MAX_TEXT_OVERSIZE_Y = 128;

  protected static final Border defaultBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
  protected Dimension preferredSize = new Dimension();

  protected JComponent textEditorComponent;
}
