/*
 * Edits form cells with one of two reusable text components: a single-line JTextField when the
 * cell's TextDataType has at most one row, otherwise a JTextArea that many field-heights tall.
 * Each getFormCellEditorComponent call moves this editor's key listener to the chosen component,
 * installs the type's DocumentFilter and loads the value's text; getCellEditorValue reads the text
 * back from that same component. Key presses are looked up in the form's editor key map and
 * applied as commands on the form.
 */
package gpf.awt.text;

import gpf.awt.JForm;
import gpf.awt.form.FormCellEditor;
import gpf.awt.form.FormModel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractCellEditor;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

public class TextDataFormCellEditor
extends AbstractCellEditor
implements FormCellEditor, KeyListener
  {
    protected JForm client;
    /**
     * Component chosen by the last getFormCellEditorComponent call; it stays null until then, so
     * getCellEditorValue called earlier throws NullPointerException.
     */
    protected JTextComponent component = null;
    protected JTextField field = new JTextField();
    protected JTextArea area = new JTextArea();
    /**
     * When true, Enter pressed in the multi-line area is left to the area, which inserts a
     * newline, instead of being looked up in the form's key map.
     */
    protected boolean ensureNewLineSupport = true;

    public boolean getEnsureNewLineSupport() 
      { return ensureNewLineSupport; }
    
    public void setEnsureNewLineSupport(boolean ensure) 
      { ensureNewLineSupport = ensure; }

    /**
     * Field initializers have already run, so createTextArea finds a non-null field and copies its
     * border.
     */
    public TextDataFormCellEditor()
      {
        field = createTextField();
        area = createTextArea();
      }

    /**
     * The supplied field is configured before being stored and takes effect from the next
     * getFormCellEditorComponent call; the area keeps the border it copied earlier.
     */
    public void setTextFieldComponent(JTextField tf)
      {
        setupTextField(tf);
        field = tf;
      }

    public void setTextAreaComponent(JTextArea area)
      {
        setupTextArea(area);
        this.area = area;
      }

    public Object getCellEditorValue() { return component.getText(); }

    public Component getFormCellEditorComponent(JForm form, Object value,
          boolean isSelected, int index)
      {
        client = form;
        
        JTextComponent old;
        old = component;

        FormModel model = form.getModel();
        Object key = model.getKey(index);
        TextDataType type = (TextDataType) model.getValueClass(key);
        // At most one row selects the field with the type's column count; otherwise the area's
        // preferred height is the field's current preferred height times the row count, so a
        // 20-pixel field and 3 rows give 60 pixels.
        if (type.getRowCount() <= 1)
          {
            field.setColumns(type.getColumnCount());
            component = field;
          }
        else
          {
            Dimension size = field.getPreferredSize();
            Dimension pref = new Dimension(size.width, size.height*type.getRowCount());
            area.setPreferredSize(pref);
            component = area;
          }

        // The listener stays attached to one component at a time: it is added on first use and
        // moved only when the chosen component changes, so it is not registered twice.
        if (old == null)
          { component.addKeyListener(this); }
        else  
          {
            if (old != component)
              {
                old.removeKeyListener(this);
                component.addKeyListener(this);
              }
          }

        // The filter is installed before setText, so the initial value also passes through it; the
        // cast relies on the default documents of both components being AbstractDocument
        // subclasses.
        DocumentFilter docFilter = type.getDocumentFilter();
        AbstractDocument doc = (AbstractDocument) component.getDocument();
        doc.setDocumentFilter(docFilter);
        String text = "";
        if (value != null) text = value.toString();
        component.setText(text);
        
        return component;
      }
    
    /**
     * Enter in the area returns early when ensureNewLineSupport is set. The braces below form a
     * plain block that runs for every other key: the key code is boxed to an Integer for the map
     * lookup, keys without an entry are ignored, and a matching EditorCommand is applied to the
     * form.
     */
    public void keyPressed(KeyEvent event)
      { 
        int key = event.getKeyCode();
        if (ensureNewLineSupport && component == area)
          {
            if (key == KeyEvent.VK_ENTER) return;
          }
          
          {
            Map map = client.getEditorKeyMap();
            if (!map.containsKey(key)) return;
            JForm.EditorCommand cmd = (JForm.EditorCommand) map.get(key);
            cmd.apply(client);
          }
      }

    public void keyReleased(KeyEvent event)
      { }

    public void keyTyped(KeyEvent event)
      { }

    protected JTextArea createTextArea()
      {
        JTextArea c = new JTextArea();
        // The area copies the field's border so both components look alike.
        if (field != null) c.setBorder(field.getBorder());
        setupTextArea(c);
        return c;
      }

    protected JTextField createTextField()
      {
        JTextField c = new JTextField();
        setupTextField(c);
        return c;
      }

    protected void setupTextArea(JTextArea textArea)
      {
        disableFocusTraversal(textArea);
      }

    protected void setupTextField(JTextField textField)
      {
        disableFocusTraversal(textField);
      }

    /**
     * Empty traversal key sets in both directions stop the default keys such as Tab and Shift+Tab
     * from moving focus, so they arrive as ordinary key events in keyPressed.
     */
    protected void disableFocusTraversal(JTextComponent textArea)
      {
        // disable focus traversal
        Set<KeyStroke> set;
        set = new HashSet<KeyStroke>();

        textArea.setFocusTraversalKeys(
                KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
                new HashSet<KeyStroke>());

        textArea.setFocusTraversalKeys(
                KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                set);
      }

    private static void print(String msg)
      { _ag_out(msg); }

    private static void debug(String msg)
      { _ag_out(msg); }

    private static void warn(String msg)
      { _ag_out(msg); }

    /**
     * Indents the message by one space per frame of the current call stack, minus one, so deeper
     * calls print further right, then writes it to standard output.
     */
    private static void _ag_out(String msg)
      {
        int dpt = Thread.currentThread().getStackTrace().length - 1;
        StringBuilder sb = new StringBuilder();
        for (int i = 0 ; i < dpt ; i++) sb.append(' ');
        sb.append(msg);
        System.out.println(sb);
      }
  }
