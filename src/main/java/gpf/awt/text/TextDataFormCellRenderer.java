/*
 * Renders form cells with a single-line text field or a multi-line text area, chosen per row from
 * the cell's TextDataType, and shows the value's text in it. Unlike the editor it installs no
 * document filter or key listener. The debug and print helpers produce no output, so only warn
 * writes, through _ag_out.
 */
package gpf.awt.text;

import gpf.awt.JForm;
import gpf.awt.form.FormCellRenderer;
import gpf.awt.form.FormModel;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class TextDataFormCellRenderer
implements FormCellRenderer
  {
    protected JTextComponent component = null;
    protected JTextField field;
    /**
     * This initializer runs before the constructor body, while field is still null, so the default
     * area does not copy the field's border.
     */
    protected JTextArea area = createTextArea();
    protected int colCount;
    protected int rowCount;

    public TextDataFormCellRenderer()
      {
        field = createTextField();
      }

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

    public Component getFormCellRendererComponent(
        JForm form, Object value,boolean isSelected, boolean hasFocus, int row)
      {
        debug("get form cell renderer at index: "+row);
        FormModel model = form.getModel();
        Object key = model.getKey(row);
        debug("key: "+key);
        TextDataType type = (TextDataType) model.getValueClass(key);
        debug("type: "+type);
        // Columns are set on the field in both branches before it is measured, so the area's
        // preferred size is a field of the type's column count made row-count times as tall.
        if (type.getRowCount() <= 1)
          {
            field.setColumns(type.getColumnCount());
            component = field;
          }
        else
          {
            field.setColumns(type.getColumnCount());
            Dimension size = field.getPreferredSize();
            Dimension pref = new Dimension(size.width, size.height*type.getRowCount());
            area.setPreferredSize(pref);
            component = area;
          }

        String text = "";
        if (value != null) text = value.toString();
        component.setText(text);

        return component;
      }
    
    protected JTextArea createTextArea()
      {
        JTextArea c = new JTextArea();
        // Tab stops are two columns apart.
        c.setTabSize(2);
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

    /**
     * Empty hooks that subclasses can override to adjust components built here or passed to the
     * setters.
     */
    protected void setupTextArea(JTextArea textArea)
      { }

    protected void setupTextField(JTextField textField)
      { }

    private static void print(String msg)
      { }

    private static void debug(String msg)
      { }

    private static void warn(String msg)
      { _ag_out(msg); }

    private static void _ag_out(String msg)
      {
        // Indents by stack depth minus one, one space per frame, before printing to standard
        // output.
        int dpt = Thread.currentThread().getStackTrace().length - 1;
        StringBuilder sb = new StringBuilder();
        for (int i = 0 ; i < dpt ; i++) sb.append(' ');
        sb.append(msg);
        System.out.println(sb);
      }
  }
