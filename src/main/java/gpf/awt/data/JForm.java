/*
 * Shows an attribute list model as a two-column form: a label per attribute, drawn with one shared
 * "stamp" label, beside an editable widget built from the attribute's Action. loadModel calls
 * createEntry once per attribute key; createEntry builds the widget, gives it the model value and
 * records the row height. The inner LayoutManager stacks the widgets in rows of those heights, and
 * paint draws the stamp once per row in the left column. Edits flow back through actionPerformed
 * and the document callbacks, while effectModel copies every widget value into the model by index.
 * clearModel pushes the entries onto a static stack that every JForm draws from.
 */
package gpf.awt.data;

import gpf.awt.Actions;
import gpf.awt.CSSColours;
import gpf.awt.HexaUIManager;
import gpf.awt.Neo;
import gpf.awt.WidgetListener;
import gpf.awt.border.SimpleRaisedBevelBorder;
import gpf.awt.mvc.JCloseableView;

import gpi.data.AttributeListModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Stack;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

public class JForm
extends JCloseableView<AttributeListModel<Action>>
implements WidgetListener
{
  private static final long serialVersionUID = 0L;

  /**
   * Kept in creation order; effectModel pairs entries.get(i) with keys[i], so this order must
   * match the model's key order.
   */
  public ArrayList<JFormEntry> entries = new ArrayList<JFormEntry>();
  /**
   * Static, so shared by every JForm. clearModel pushes entries here and getNewEntry pops them. A
   * popped entry still belongs to the form that created it, so its getStampWidth measures with
   * that form's stamp.
   */
  public static Stack<JFormEntry> entriesBuffer = new Stack<JFormEntry>();
  /**
   * Never added as a child; Actions.setup reconfigures it for each entry before it is measured or
   * painted.
   */
  public JLabel stamp = Neo.createLabel ();
  /**
   * Widest stamp preferred width found so far; loadModel and effectModel reset it to 0,
   * createEntry grows it, and paint sizes each stamp to it.
   */
  public int labelWidth;
  public int widgetWidth;
  /**
   * Cache that textFieldForDocumentEvent checks before scanning all entries.
   */
  public JTextField lastEditedField = null;

  public void initLayout () {
    super.initLayout ();
    setLayout (new LayoutManager());
  }

  /**
   * Calls paintComponent and paintChildren itself so the stamps land over the background but under
   * the widgets.
   */
  public void paint (Graphics g) {
    super.paintComponent (g);

    /* draw stamps */
    g.translate (3, 0);
    stamp.setForeground (CSSColours.steelBlue);
    // Collects the negative of every downward translate so the final translate restores the
    // origin: rows of height 20 and 24 give steps of 21 and 25, dy = -46, and translate(-3, -46)
    // undoes (3,0), (0,21) and (0,25).
    int dy = 0;
    for (JFormEntry entry : entries) {
      // The +1 matches the layout's row pitch, where each widget gets entry height and a 1 px gap
      // follows.
      int h = entry.getHeight() + 1;
      Actions.setup (stamp, entry.getAction ());
      stamp.setSize (labelWidth, h);
      stamp.paint (g);
      g.translate (0, h);
      dy -= h;
    }
    g.translate (-3, dy);

    /* draw sub components/widgets */
    super.paintChildren (g);
  }

  /**
   * The entries keep their widget and action until createEntry overwrites them on reuse.
   */
  public void clearModel () {
    entriesBuffer.addAll (entries);
    entries.clear ();
    removeAll ();
  }

  public JFormEntry createEntry (String key) {
    /* create widget (component) from model */
    JFormEntry entry = getNewEntry();
    // The form is passed as the WidgetListener, so edits come back through actionPerformed or the
    // document callbacks.
    Action action = model.getAttributeModel (key);
    JComponent widget = Actions.createWidget (action, this);
    widget.setBackground(CSSColours.whiteSmoke);
    if (HexaUIManager.getEasy()) {
      widget.setBorder (
        new SimpleRaisedBevelBorder()
      );
    } else {
      widget.setBorder (null);
    }
    // The stamp is set up here only to measure this attribute's label.
    Actions.setup (stamp, action);
    Dimension ds = stamp.getPreferredSize ();
    Dimension dw = widget.getPreferredSize ();

    /* set up table entry */
    entry.setWidget (widget);
    entry.setAction (action);
    // The row is as tall as the taller of label and widget: for example, a label of 16 and a
    // widget of 22 give 22.
    entry.setHeight (Math.max(ds.height, dw.height));
    Actions.assignValue (model.getAttributeValue(key), widget);
    entries.add (entry);

    /* finally add widget */
    add (entry.getWidget());
    // labelWidth only grows here; it is reset to 0 in loadModel.
    labelWidth = Math.max (labelWidth, ds.width);

    return entry;
  }

  public void loadModel () {
    // Entries are created in key order, which effectModel depends on.
    String[] keys = model.getAttributeKeys ();
    labelWidth = 0;
    for (String key : keys) {
      createEntry (key);
    }
  }

  public void removeEntry (String key) {
    JFormEntry entry = getEntry (key);
    // Unlike clearModel, the removed entry is not pushed onto entriesBuffer.
    entries.remove (entry);
    remove (entry.getWidget());
  }

  public void effectModel () {
    String[] keys = model.getAttributeKeys ();
    labelWidth = 0;
    for (int i = 0; i < entries.size(); i ++) {
      JFormEntry entry = entries.get (i);
      // labelWidth is rebuilt from the current stamp widths while values are copied.
      labelWidth = Math.max (labelWidth, entry.getStampWidth());
      model.setAttributeValue (
        keys[i], Actions.evaluate (entry.getWidget()));
    }
  }

  public Action getAction (String key) {
    return getEntry(key).getAction();
  }

  /**
   * Uses the entry buffer if possible, otherwise creates a new entry.
   */
  public JFormEntry getNewEntry () {
    // Because the stack is static, a reused entry may come from another form's clearModel.
    if (entriesBuffer.isEmpty ()) {
      return new JFormEntry();
    }
    return entriesBuffer.pop();
  }

  public JTextField textFieldForDocumentEvent (DocumentEvent e) {
    Document doc = e.getDocument ();
    // The cached field is tried first; otherwise every entry is scanned, and widgets that are not
    // JTextFields throw ClassCastException and are skipped. Returns null when no field owns the
    // document.
    if (lastEditedField != null && lastEditedField.getDocument() == doc) return lastEditedField;
    for (JFormEntry entry : entries) try {
      JTextField field = (JTextField) entry.getWidget();
      if (field.getDocument() == doc) {
        lastEditedField = field;
        return field;
      }
    } catch (ClassCastException ex) {}
    return null;
  }

  /**
   * Matches by identity and returns the entry action's command, which serves as the attribute key,
   * or null.
   */
  public String getKey (JComponent w) {
    for (JFormEntry entry : entries) {
      if (w != entry.getWidget()) continue;
      return Actions.getCommand (entry.getAction());
    }
    return null;
  }

  /**
   * The first entry whose action command equals name wins; returns null if none matches.
   */
  public JFormEntry getEntry (String name) {
    for (JFormEntry entry : entries) {
      if (! Actions.getCommand(entry.getAction()).equals(name)) continue;
      return entry;
    }
    return null;
  }

  public void attributeAdded (String name) {
    createEntry (name);
  }

  public void attributeRemoved (String name) {
    removeEntry (name);
  }

  /**
   * The event's action command is taken as the attribute name and the source widget's evaluated
   * value is written to the model.
   */
  public void actionPerformed (ActionEvent e) {
    Object o = e.getSource();
    String name = e.getActionCommand ();
    String value = Actions.evaluate (o);
    model.setAttributeValue (name, value);
  }

  public void changedUpdate (DocumentEvent e) {
    docEvent (e);
  }

  public void removeUpdate (DocumentEvent e) {
    docEvent (e);
  }

  public void insertUpdate (DocumentEvent e) {
    docEvent (e);
  }

  /**
   * Runs on every insert, remove and change, so the model gets the field's full text after each
   * keystroke; the field's action command names the attribute.
   */
  public void docEvent (DocumentEvent e) {
    JTextField field = textFieldForDocumentEvent (e);
    String name = Actions.getCommand (field.getAction ());
    String value = field.getText ();
    model.setAttributeValue (name, value);
  }

  /**
   * Updates the stamp and the widget borders to the current look.
   */
  @Override
  public void updateUI () {
    super.updateUI ();

    // The null check covers calls made before field initialisers have run.
    if (stamp != null) stamp.updateUI ();

    // Reapplies the same border choice that createEntry makes, so children follow a switch of
    // look; components that are not JComponents are skipped.
    for (Component component : getComponents()) {
      try {
        JComponent widget = (JComponent) component;
        if (HexaUIManager.getEasy()) {
          widget.setBorder (
            new SimpleRaisedBevelBorder()
          );
        } else {
          widget.setBorder (null);
        }
      } catch (ClassCastException ex) {}
    }
  }

  /**
   * One form row: its widget, the Action that supplies the label and command, and the row height.
   */
  public class JFormEntry {
    public int height;
    public JComponent widget;
    public Action action;
    public JFormEntry () {}
    public void setHeight (int height) { this.height = height; }
    public void setWidget (JComponent widget) { this.widget = widget; }
    public void setAction (Action action) { this.action = action; }
    public String getName () { return Actions.getName(action); }
    public Icon getIcon () {return Actions.getIcon(action); }
    public int getHeight () { return height; }
    public JComponent getWidget () { return widget; }
    public Action getAction () { return action; }
    public int getWidgetWidth () { return widget.getPreferredSize().width; }
    /**
     * Reconfigures the enclosing form's shared stamp for this action, then measures it.
     */
    public int getStampWidth () {
      Actions.setup (stamp, action);
      return stamp.getPreferredSize().width;
    }
  }

  /**
   * Widgets fill the right column from x = stamp column width; rows are stacked top down.
   */
  public class LayoutManager
  implements java.awt.LayoutManager {
    public void addLayoutComponent (String id, Component c) {}
    public void layoutContainer (Container p) {
      // With a stamp column of 86 and a widget column of 120: at width 300 the widgets widen to
      // 214; at 150 the stamps shrink to 30; at 100 (120 > 84) the widgets get 84 and the stamps
      // 16.
      int mw = p.getWidth ();

      /* get layout requirements */
      int ws = getStampColumnWidth();
      int ww = getWidgetColumnWidth();

      /* react according to available space and requirements */
      if (ws + ww < mw) {
        /* widgets take the remaining width */
        ww = mw - ws;
      } else if (ws + ww > mw) {
        /* shrink if too small */
        if (ww > mw - 16) {
          /* ensure drawable widgets */
          ww = mw - 16;
          ws = 16;
        } else {
          /* shrink to fit non-overlapping */
          ws = mw - ww;
        }
      }

      /* set bounds correctly */
      int y = 0;
      for (JFormEntry entry : entries) {
        JComponent widget = entry.getWidget();
        int h = entry.getHeight() + 1;
        // The bounds height is the entry height, leaving a 1 px gap below each row.
        widget.setBounds (ws, y, ww, h - 1);
        y += h;
      }
    }
    public Dimension minimumLayoutSize (Container c) {
      return new Dimension (getRequiredWidth(), getRequiredHeight());
    }
    public Dimension preferredLayoutSize (Container c) {
      return new Dimension (getPreferredWidth(), getRequiredHeight());
    }
    public void removeLayoutComponent (Component c) {}

    public int getStampColumnWidth () {
      int ws = 0;
      for (JFormEntry entry : entries) {
        ws = Math.max (entry.getStampWidth(), ws);
      }
      // The 6 px added leave room for the 3 px offset paint applies to the stamps.
      return ws + 6;
    }
    public int getWidgetColumnWidth () {
      int ww = 0;
      for (JFormEntry entry : entries) {
        ww = Math.max (entry.getWidgetWidth(), ww);
      }
      return ww;
    }
    public int getRequiredHeight () {
      int h = 0;
      for (JFormEntry entry : entries) {
        h += entry.getHeight() + 1;
      }
      return h;
    }
    public int getRequiredWidth () {
      // The widget column is 3/2 of the widest widget: 40 gives 60, with a floor of 8 here and 32
      // in getPreferredWidth.
      int mw = getWidgetColumnWidth() * 3 / 2;
      if (mw < 8) mw = 8;
      return getStampColumnWidth() + mw;
    }
    public int getPreferredWidth () {
      /* the widget column gets 3/2 of the widest widget, at least 32 */
      int mw = getWidgetColumnWidth() * 3 / 2;
      if (mw < 32) mw = 32;
      return getStampColumnWidth() + mw;
    }
  }
}
